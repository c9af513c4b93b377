/*
 * Supplies one row per savings goal category, showing its name and an icon chosen from its type,
 * and reuses a recycled row view when one is passed in.
 */
package app.savings.goal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import se.velvivio.R
import se.velvivio.api.domain.SavingsGoalCategory

class SavingsGoalCategoryAdapter(context: Context, private val categories: Array<SavingsGoalCategory>) :
    ArrayAdapter<SavingsGoalCategory>(context, -1, categories) {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Reads the constructor array directly, so index must be in 0 until categories.size or the
     * call throws.
     */
    fun getItemAt(index: Int): SavingsGoalCategory {
        return categories[index]
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Inflated without attaching, since the parent attaches the returned row itself.
        val v = convertView ?: inflater.inflate(R.layout.savings_goal_category_row, parent, false)

        val name = v.findViewById<TextView>(R.id.savings_goal_category_name)
        val icon = v.findViewById<ImageView>(R.id.savings_goal_category_icon)

        name.text = categories[position].name
        icon.setImageResource(GoalFormHelper.getCategoryIcon(categories[position].type))

        return v
    }
}
