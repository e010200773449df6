/*
 * Adapter that shows profile menu items through ProfileMenuCell and sends each cell click to the
 * supplied callback as that item's menu value.
 */
package app.profile.menu

import android.content.Context
import com.talroren.patient.presentation.home.profile.cell.ProfileMenuCell
import com.talroren.patient.presentation.home.profile.model.ProfileMenuItem
import io.techery.celladapter.CellAdapter

/**
 * Набор меню на экране программы
 */
class ProfileMenuAdapter(
    context: Context,
    menus: List<ProfileMenuItem>,
    onMenuItemClicked: (ProfileMenuItem.Menu) -> Unit
) : CellAdapter<ProfileMenuItem>(context) {
    init {
        // Binds each ProfileMenuItem to a ProfileMenuCell, all sharing one click listener.
        registerCell(
            ProfileMenuItem::class.java,
            ProfileMenuCell::class.java,
            ProfileMenuClickListener(onMenuItemClicked)
        )

        setItems(menus)
    }

    /**
     * Передаёт выбранный пункт меню в обработчик
     */
    class ProfileMenuClickListener(private val onMenuItemClicked: (ProfileMenuItem.Menu) -> Unit) : ProfileMenuCell.ClickListener {
        override fun onCellClicked(item: ProfileMenuItem) {
            // Only the item's menu value reaches the callback, not the item itself.
            item.also { onMenuItemClicked(it.menu) }
        }

    }
}
