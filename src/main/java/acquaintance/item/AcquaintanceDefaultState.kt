/*
 * Marker view state that extends ViewStateBase and adds no fields.
 */
package acquaintance.item

import app.base.ViewStateBase

class AcquaintanceDefaultState : ViewStateBase()
