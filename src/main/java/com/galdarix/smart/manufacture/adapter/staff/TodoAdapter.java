package com.galdarix.smart.manufacture.adapter.staff;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdarix.baselib.utils.LogUtil;
import com.galdarix.smart.manufacture.R;
import com.galdarix.smart.manufacture.entity.Record;

import java.util.List;

/**
 * View type 0 uses item_todo and type 1 uses item_work, so each Record must report one of these
 * types.
 */
public class TodoAdapter extends BaseMultiItemQuickAdapter<Record,BaseViewHolder> {

    public TodoAdapter(List<Record> data) {
        super(data);
        addItemType(0, R.layout.item_todo);
        addItemType(1, R.layout.item_work);
    }

    public TodoAdapter() {
        addItemType(0, R.layout.item_todo);
        addItemType(1, R.layout.item_work);
    }

    @Override
    protected void convert(BaseViewHolder holder, Record item) {
        LogUtil.logMessage("type:" + holder.getItemViewType());
        // Only type 0 rows are inspected, and only for logging; no views are filled here.
        if (holder.getItemViewType() == 0) {
            String appJumpPath = item.getAppJumpPath();
            String processCreateTime = item.getProcessCreateTime();
            LogUtil.logMessage("appJumpPath:" + appJumpPath);
            LogUtil.logMessage("processCreateTime:" + processCreateTime);
        }
    }

}
