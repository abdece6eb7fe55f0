/*
 * Narrows the item provider's adapter to a node adapter, giving null when the attached adapter is
 * of another type.
 */
package app.nodeadapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider

abstract class BaseNodeItemProvider : BaseItemProvider<BaseNode>() {
    override fun getAdapter(): BaseNodeAdapter? {
        return super.getAdapter() as? BaseNodeAdapter
    }
}
