package app.nodeadapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode as NodeItem
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider

abstract class BaseNodeItemProvider : BaseItemProvider<NodeItem>() {
    override fun getAdapter(): BaseNodeAdapter? {
        return super.getAdapter() as? BaseNodeAdapter
    }
}
