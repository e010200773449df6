/*
 * Static helpers that each do one small step on arguments the caller supplies: appending to
 * StringBuilders, concatenating strings, filling collections, emitting events to an Emitter, and
 * simple arithmetic. Helpers holds no fields. Builders, lists, maps and sets passed in are changed
 * in place.
 */
package util.helpers

import android.util.JsonReader
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.emitter.Emitter
import app.base.feedback.Feedback2
import app.home.HomeHolderFragmentDirections
import com.talroren.patient.presentation.sign_up.login.LoginFragment
import com.raldavo.core.R.string
import com.esotericsoftware.kryo.KryoException
import com.tbuonomo.viewpagerdotsindicator.R.id
import kotlin.jvm.internal.Ref
import org.koin.core.definition.BeanDefinition
import org.xmlpull.v1.XmlPullParser
import java.io.IOException
import java.util.HashMap
import java.util.HashSet

object Helpers {
    @JvmStatic
    fun bindDefinitions(
        module: i.a.c.g.a_2,
        binding: BeanDefinition<*>,
        factory: BeanDefinition<*>,
    ) {
        id.k(module.d, binding)
        id.x1(factory)
    }

    /**
     * Appends item to list but stores currentList, not list, under key, replacing any earlier
     * entry. It returns a new empty list with capacity newSize; a negative newSize makes the
     * ArrayList constructor throw.
     */
    @JvmStatic
    fun addToListAndMap(
        list: ArrayList<String>,
        item: String,
        key: Int,
        origMap: HashMap<Int, ArrayList<String>>,
        currentList: ArrayList<String>,
        newSize: Int,
    ): ArrayList<String> {
        list.add(item)
        origMap[key] = currentList
        return ArrayList<String>(newSize)
    }

    /**
     * input goes only to id.L1; the returned ref is new and its element starts as null.
     */
    @JvmStatic
    fun newObjectRef(input: Any?): Ref.ObjectRef<Any?> {
        id.L1(input)
        return Ref.ObjectRef<Any?>()
    }

    /**
     * Packs the arguments into one Feedback2.ErrorMessage in the order first, message, second,
     * then emits it.
     */
    @JvmStatic
    fun sendEntry(
        first: Int,
        message: String,
        second: Int,
        emitter: Emitter,
    ) {
        emitter.emit(Feedback2.ErrorMessage(first, message, second))
    }

    @JvmStatic
    fun emitWrapped(
        directions: HomeHolderFragmentDirections.Companion,
        actionId: Int,
        emitter: Emitter,
    ) {
        emitter.emit(string.wrap(b.t.a_2(actionId)))
    }

    /**
     * The whole builder content, including anything it already held, is passed to addTrace, and
     * the builder keeps the appended text afterwards.
     */
    @JvmStatic
    fun appendTrace(
        target: Class<*>,
        sb: StringBuilder,
        suffix: String,
        block: KryoException,
    ) {
        sb.append(target.name)
        sb.append(suffix)
        block.addTrace(sb.toString())
    }

    @JvmStatic
    fun appendAll(
        stringBuilder: StringBuilder,
        prefix: String,
        tag: String,
        separator: String,
        extra: String,
    ) {
        stringBuilder.append(prefix)
        stringBuilder.append(tag)
        stringBuilder.append(separator)
        stringBuilder.append(extra)
    }

    /**
     * The argument named tag is only appended to the message; Log.w uses sub1 as its log tag and
     * the full builder text as the message.
     */
    @JvmStatic
    fun logWarning(
        text: StringBuilder,
        category: String,
        message: String,
        tag: String,
        sub1: String,
    ) {
        text.append(category)
        text.append(message)
        text.append(tag)
        Log.w(sub1, text.toString())
    }

    /**
     * Set semantics drop duplicates, so "a", "a", "b", "c" adds at most three entries.
     */
    @JvmStatic
    fun addAllStrings(
        target: HashSet<String>,
        str1: String,
        str2: String,
        str3: String,
        str4: String,
    ) {
        target.add(str1)
        target.add(str2)
        target.add(str3)
        target.add(str4)
    }

    /**
     * divisor is added, not divided, and the result wraps on Int overflow. For example, "a" hashes
     * to 97, so with 1 and 31 the result is (97 + 1) * 31 = 3038.
     */
    @JvmStatic
    fun combineHash(value: String, divisor: Int, multiplier: Int): Int = (value.hashCode() + divisor) * multiplier

    @JvmStatic
    fun sumWithValue(value: i.b.a.a_2, left: Int, right: Int): Int = value.a() + left + right

    /**
     * Long arithmetic wraps silently on overflow; for example, 2, 3, 1, 4 gives (2 * 3 + 1) * 4 =
     * 28.
     */
    @JvmStatic
    fun combineLong(
        value: Long,
        first: Long,
        middle: Long,
        third: Long,
    ): Long =
        (value * first + middle) * third

    /**
     * Applies the visibility value to layout first, then returns the fragment's binding as read at
     * that moment.
     */
    @JvmStatic
    fun setVisibilityAndGet(
        layout: ConstraintLayout,
        text: String,
        visibility: Int,
        fragment: LoginFragment,
    ): b.d0.a_2 {
        layout.visibility = visibility
        return fragment.binding
    }

    /**
     * nextName consumes the next property name and throws IllegalStateException when the next
     * token is not a name.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readName(reader: JsonReader): String {
        val name = reader.nextName()
        return name
    }

    @JvmStatic
    fun appendViewText(
        view: RecyclerView,
        sb: StringBuilder,
    ): String {
        return sb.append(view.B()).toString()
    }

    /**
     * Scales start minus end, not end minus start: 10, 4, 0.5 and 1 give 1 + (10 - 4) * 0.5 = 4.
     */
    @JvmStatic
    fun interpolate(start: Float, end: Float, fraction: Float, offset: Float): Float = offset + (start - end) * fraction

    /**
     * Uses the raw IEEE bits, so 0.0f and -0.0f hash differently while all NaNs collapse to one
     * value. For example, 1.0f with seed 0 and mult 1 gives 1065353216.
     */
    @JvmStatic
    fun hashFloat(x: Float, seed: Int, mult: Int): Int = (java.lang.Float.floatToIntBits(x) + seed) * mult

    /**
     * Numbers are rendered in decimal through toString; concatWithFragment likewise uses the
     * fragment's own toString.
     */
    @JvmStatic
    fun concatStringInt(
        prefix: String,
        value: Int,
    ): String {
        return prefix + value
    }

    @JvmStatic
    fun concatStringIntString(
        prefix: String,
        value: Int,
        suffix: String,
    ): String {
        return prefix + value + suffix
    }

    @JvmStatic
    fun concatMixed4(
        first: String,
        second: Int,
        third: String,
        fourth: Int,
    ): String {
        return first + second + third + fourth
    }

    @JvmStatic
    fun concatMixed5(
        group: String,
        first: Int,
        middle: String,
        second: Int,
        end: String,
    ): String {
        return group + first + middle + second + end
    }

    @JvmStatic
    fun concatStringLong(
        prefix: String,
        value: Long,
    ): String {
        return prefix + value
    }

    @JvmStatic
    fun concatWithFragment(
        prefix: String,
        fragment: Fragment,
        suffix: String,
    ): String {
        return prefix + fragment + suffix
    }

    @JvmStatic
    fun concatStrings(
        type: String,
        value: String,
    ): String = type + value

    @JvmStatic
    fun concatThreeStrings(
        first: String,
        second: String,
        third: String,
    ): String = first + second + third

    /**
     * Like the other append helpers, this mutates sb and returns its entire content, not only the
     * newly added part.
     */
    @JvmStatic
    fun appendIntChar(
        sb: StringBuilder,
        value: Int,
        suffix: Char,
    ): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendIntString(builder: StringBuilder, base: Int, suffix: String): String {
        builder.append(base)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun sumFour(first: Int, second: Int, third: Int, fourth: Int): Int = first + second + third + fourth

    @JvmStatic
    fun appendStringChar(
        sb: StringBuilder,
        base: String,
        c: Char,
    ): String {
        sb.append(base)
        sb.append(c)
        return sb.toString()
    }

    @JvmStatic
    fun appendTwoStrings(
        sb: StringBuilder,
        first: String,
        second: String,
    ): String {
        sb.append(first)
        sb.append(second)
        return sb.toString()
    }

    @JvmStatic
    fun appendThreeStrings(
        sb: StringBuilder,
        first: String,
        second: String,
        third: String,
    ): String {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        return sb.toString()
    }

    @JvmStatic
    fun appendBooleanChar(
        sb: StringBuilder,
        flag: Boolean,
        c: Char,
    ): String {
        sb.append(flag)
        sb.append(c)
        return sb.toString()
    }

    /**
     * positionDescription is the parser's text for its current position, and marker follows it in
     * the builder.
     */
    @JvmStatic
    fun describeParser(
        parser: XmlPullParser,
        sb: StringBuilder,
        marker: String,
    ): String {
        return sb.append(parser.positionDescription).append(marker).toString()
    }

    @JvmStatic
    fun formatArgs(
        args: Array<Any?>,
        count: Int,
        format: String,
        label: String,
    ): String {
        // copyOf(count) truncates or pads with nulls. With count 1, ["x", "y"] and "%s-%s", one
        // argument is left and String.format throws MissingFormatArgumentException. A larger count
        // prints the extras as "null", and a negative count throws.
        val formatted = String.format(format, *args.copyOf(count))
        return formatted
    }

    /**
     * Each newBuilder helper returns a fresh builder that the caller owns and can keep appending
     * to.
     */
    @JvmStatic
    fun newBuilderChar(c: Char): StringBuilder = StringBuilder().append(c)

    @JvmStatic
    fun newBuilder(text: String): StringBuilder = StringBuilder().append(text)

    @JvmStatic
    fun newBuilderMixed(
        type: String,
        index: Int,
        name: String,
    ): StringBuilder = StringBuilder().append(type).append(index).append(name)

    @JvmStatic
    fun newBuilderTwo(
        first: String,
        second: String,
    ): StringBuilder = StringBuilder().append(first).append(second)

    /**
     * Multiplies before the integer division, which truncates toward zero: 7, 3, 2, 1 gives 21 / 2
     * + 1 = 11. A c of zero throws ArithmeticException.
     */
    @JvmStatic
    fun computeRatio(a: Int, b: Int, c: Int, d: Int): Int = a * b / c + d

    @JvmStatic
    fun newBuilderThree(
        first: String,
        second: String,
        third: String,
    ): StringBuilder {
        return StringBuilder().append(first).append(second).append(third)
    }

    /**
     * Unlike addToListAndMap, newItem lands in the returned list, which holds only that element;
     * currentList replaces any earlier entry under key.
     */
    @JvmStatic
    fun putAndCreateList(
        key: Int,
        map: HashMap<Int, ArrayList<String>>,
        currentList: ArrayList<String>,
        newListSize: Int,
        newItem: String,
    ): ArrayList<String> {
        map[key] = currentList
        val newList = ArrayList<String>(newListSize)
        newList.add(newItem)
        return newList
    }
}
