package app.profile.menu

import android.content.Context
import com.talroren.patient.presentation.home.profile.cell.ProfileMenuCell
import com.talroren.patient.presentation.home.profile.model.ProfileMenuItem
import recycler.common.adapter.CommonSimpleAdapter

/**
 * Набор меню на экране программы
 */
class ProfileMenuAdapter(
    context: Context,
    menus: List<ProfileMenuItem>,
    onMenuItemClicked: (ProfileMenuItem.Menu) -> Unit
) : CommonSimpleAdapter<ProfileMenuItem>(context) {
    /**
     * The binding must be registered before initItems so cells can be created for the items.
     */
    init {
        binding(
            ProfileMenuItem::class.java,
            ProfileMenuCell::class.java,
            ProfileMenuClickListener(onMenuItemClicked)
        )

        initItems(menus)
    }

    /**
     * Передаёт выбранный пункт меню в обработчик
     */
    class ProfileMenuClickListener(private val onMenuItemClicked: (ProfileMenuItem.Menu) -> Unit) : ProfileMenuCell.ClickListener {
        /**
         * Null or non-menu clicks are ignored; a wrong type would throw on the cast.
         */
        override fun onItemClicked(obj: Any?) {
            (obj as ProfileMenuItem?)?.also { onMenuItemClicked(it.menu) }
        }

    }
}
