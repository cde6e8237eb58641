/*
 * Lets the fragment manager build CategoryFragment with constructor arguments: it passes the
 * outlet and a layout that falls back to "grid-layout" when null. Other class names use the
 * default instantiation.
 */
package com.galtatia.categoryAndMenu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.galtatia.models.outletStructured.SOutlet

class CategoryFragmentFactory(
    val sOutlet: SOutlet?,
    private val categoryLayout: String?
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return if (className == CategoryFragment::class.java.name) {
            CategoryFragment(
                sOutlet,
                categoryLayout ?: "grid-layout"
            )
        } else super.instantiate(classLoader, className)
    }
}
