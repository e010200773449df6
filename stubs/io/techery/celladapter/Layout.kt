// Stand-in for techery CellAdapter (io.techery:celladapter), which no registry here serves:
// the layout resource a Cell class is inflated from.
package io.techery.celladapter

import androidx.annotation.LayoutRes

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Layout(@LayoutRes val value: Int)
