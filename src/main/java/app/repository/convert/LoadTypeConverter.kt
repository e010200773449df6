package app.repository.convert

import androidx.room.TypeConverter
import com.talroren.networking.data.entity.StepEntity

/**
 * Room uses this to store a LoadType by its enum name and to turn a stored name back into it.
 */
class LoadTypeConverter {

    @TypeConverter
    fun fromLoadType(loadType: StepEntity.LoadType?): String? = loadType?.name

    @TypeConverter
    fun toLoadType(string: String?): StepEntity.LoadType? =
            string?.let {
                // A stored name that matches no constant makes valueOf throw
                // IllegalArgumentException.
                StepEntity.LoadType.valueOf(it)
            }
}
