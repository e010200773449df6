package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDButton;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a scrolling form that keeps every view it is given, including seven nested bindings
 * for included sub-layouts.
 */
public final class ScrollableFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDButton firstButton;
    @NonNull
    public final PDButton secondButton;
    @NonNull
    public final PDButton thirdButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Nested binding; its own fields reach the views of the included sub-layout.
     */
    @NonNull
    public final CheckBoxBinding checkBox;
    @NonNull
    public final LoginFormBinding loginForm;
    @NonNull
    public final TripleTextBinding tripleText;
    @NonNull
    public final InputFormBinding inputForm;
    @NonNull
    public final EditTextFormBinding editTextForm;
    @NonNull
    public final TextPairBinding textPair;
    @NonNull
    public final CheckBoxItemBinding checkBoxItem;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final PDTextView firstTextView;
    @NonNull
    public final PDLinearLayout linearLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final PDTextView secondTextView;
    @NonNull
    public final PDTextView thirdTextView;
    @NonNull
    public final PDTextView fourthTextView;

    /**
     * Nineteen non-null arguments, all stored one-to-one; argument order must match the field each
     * value is assigned to, since several share a type and a swap would compile silently.
     */
    public ScrollableFormBinding(@NonNull ConstraintLayout root, @NonNull PDButton firstButton, @NonNull PDButton secondButton, @NonNull PDButton thirdButton, @NonNull ConstraintLayout contentLayout, @NonNull CheckBoxBinding checkBox, @NonNull LoginFormBinding loginForm, @NonNull TripleTextBinding tripleText, @NonNull InputFormBinding inputForm, @NonNull EditTextFormBinding editTextForm, @NonNull TextPairBinding textPair, @NonNull CheckBoxItemBinding checkBoxItem, @NonNull FrameLayout frameLayout, @NonNull PDTextView firstTextView, @NonNull PDLinearLayout linearLayout, @NonNull ScrollView scrollView, @NonNull PDTextView secondTextView, @NonNull PDTextView thirdTextView, @NonNull PDTextView fourthTextView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.contentLayout = contentLayout;
        this.checkBox = checkBox;
        this.loginForm = loginForm;
        this.tripleText = tripleText;
        this.inputForm = inputForm;
        this.editTextForm = editTextForm;
        this.textPair = textPair;
        this.checkBoxItem = checkBoxItem;
        this.frameLayout = frameLayout;
        this.firstTextView = firstTextView;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
