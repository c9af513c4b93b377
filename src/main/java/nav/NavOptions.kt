package nav

import androidx.fragment.app.Fragment

/**
 * How NavigationController.navigate switches tab: the graph is the list of tab roots a tab starts
 * from.
 */
class NavOptions private constructor(val graph: List<Fragment>?) {

    class Builder {
        private var graph: List<Fragment>? = null

        fun setGraph(graph: List<Fragment>?): Builder = apply { this.graph = graph }

        fun build(): NavOptions = NavOptions(graph)
    }
}
