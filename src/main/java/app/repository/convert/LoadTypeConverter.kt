package app.repository.convert

import androidx.room.TypeConverter
import com.talroren.networking.data.entity.StepEntity

/**
 * Room uses this to turn a stored enum name back into a LoadType.
 */
class LoadTypeConverter {

    @TypeConverter
    fun toLoadType(string: String?): StepEntity.LoadType? =
            string?.let {
                // A stored name that matches no constant makes valueOf throw
                // IllegalArgumentException.
                StepEntity.LoadType.valueOf(it)
            }
}
