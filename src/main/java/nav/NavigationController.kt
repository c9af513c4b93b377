package nav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.Stack

/**
 * Tabs in one container: each tab root (setFragments) has its own stack of fragments, and the top
 * of the current tab's stack is the fragment shown. navigate switches tab; push, replace, pop and
 * popToRoot act on the current tab's stack. A tab left more than maxHistory switches ago starts
 * again from its root.
 */
class NavigationController(private val fragmentManager: FragmentManager, @IdRes private val containerId: Int) {

    interface OnChangeListener {
        fun onFragmentShown(fragment: Fragment?, index: Int)
        fun onTransaction(fragment: Fragment?, transactionType: TransactionType)
    }

    enum class TransactionType { PUSH, POP, REPLACE }

    private var roots: List<Fragment> = emptyList()
    private val stacks = mutableMapOf<Int, Stack<Fragment>>()
    private val visited = mutableListOf<Int>()
    private var maxHistory = Int.MAX_VALUE
    private var index = 0
    private var listener: OnChangeListener? = null

    fun setMaxHistory(maxHistory: Int) {
        this.maxHistory = maxHistory
    }

    fun setFragments(fragments: List<Fragment>) {
        roots = fragments
    }

    fun setOnChangeListener(listener: OnChangeListener) {
        this.listener = listener
    }

    fun rootGraph(): List<Fragment> = roots

    /**
     * Shows the tab at [index], or the one saved by saveState.
     */
    fun restore(index: Int, savedInstanceState: Bundle?) {
        navigate(savedInstanceState?.getInt(KEY_INDEX, index) ?: index, NavOptions.Builder().setGraph(roots).build())
    }

    fun saveState(outState: Bundle) {
        outState.putInt(KEY_INDEX, index)
    }

    fun navigate(index: Int, options: NavOptions) {
        this.index = index
        visited.remove(index)
        visited.add(0, index)
        visited.drop(maxHistory + 1).forEach { stacks.remove(it) }
        val stack = stacks.getOrPut(index) { Stack<Fragment>().apply { push((options.graph ?: roots)[index]) } }
        show(stack.peek())
        listener?.onFragmentShown(stack.peek(), index)
    }

    fun backStack(): Stack<Fragment>? = stacks[index]

    fun currentFragment(): Fragment? = backStack()?.takeIf { it.isNotEmpty() }?.peek()

    fun push(fragment: Fragment) {
        val stack = backStack() ?: return
        stack.push(fragment)
        transaction(fragment, TransactionType.PUSH)
    }

    fun replace(fragment: Fragment) {
        val stack = backStack() ?: return
        if (stack.isNotEmpty()) stack.pop()
        stack.push(fragment)
        transaction(fragment, TransactionType.REPLACE)
    }

    fun pop() {
        val stack = backStack() ?: return
        if (stack.size > 1) {
            stack.pop()
            transaction(stack.peek(), TransactionType.POP)
        }
    }

    fun popToRoot() {
        val stack = backStack() ?: return
        while (stack.size > 1) stack.pop()
        transaction(stack.peek(), TransactionType.POP)
    }

    private fun transaction(fragment: Fragment, type: TransactionType) {
        show(fragment)
        listener?.onTransaction(fragment, type)
    }

    private fun show(fragment: Fragment) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    private companion object {
        const val KEY_INDEX = "nav_index"
    }
}
