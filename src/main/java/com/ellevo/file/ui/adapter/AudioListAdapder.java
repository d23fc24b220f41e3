package com.ellevo.file.ui.adapter;

import android.content.Context;

import com.brarefen.common.Ilil.ILil_2;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.lu4e28Li1LL.lIiu4e28I;
import com.wslh.xjsjkl.R;

import java.util.List;

/**
 * Multi-select audio list; seCount mirrors how many items have their selected flag set.
 */
public class AudioListAdapder extends BaseRecylerAdapter<ILil_2> {
    private Context context;
    private int seCount = 0;

    public AudioListAdapder(Context context, List<ILil_2> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.ad_name, mDatas.get(position).I1I());
        holder.setText(R.id.ad_artist, lIiu4e28I.ILil(mDatas.get(position).ILil()));
        holder.setText(R.id.ad_duration, mDatas.get(position).IL1Iii());
        if (mDatas.get(position).l丨Li1LL()) {
            holder.setImageResource(R.id.iv_se, R.mipmap.ic_se);
        } else {
            holder.setImageResource(R.id.iv_se, R.mipmap.ic_se_un);
        }
    }

    public int getSeCount() {
        return seCount;
    }

    /**
     * Flips one item's flag and adjusts the count by one; the count is clamped at 0 in case it was
     * reset out of step with the flags.
     */
    public void setSe(int index) {
        mDatas.get(index).ILL(!mDatas.get(index).l丨Li1LL());
        notifyItemChanged(index);
        if (mDatas.get(index).l丨Li1LL()) {
            seCount++;
        } else {
            seCount--;
            if (seCount < 0) {
                seCount = 0;
            }
        }
    }

    /**
     * Callers must keep this equal to the number of flagged items, as the select-all code does.
     */
    public void setSeCount(int seCount) {
        this.seCount = seCount;
    }
}
