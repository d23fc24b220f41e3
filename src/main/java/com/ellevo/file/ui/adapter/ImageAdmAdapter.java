package com.ellevo.file.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Iu4e28iL;
import com.bumptech.glide.LlLI1.Lu4e281u4e281u4e28I;
import com.bumptech.glide.load.LlLI1.ILL;
import com.ellevo.file.entitys.ImageEntity;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.baseUi.baseAdapter.IL1Iii_2;
import com.wslh.xjsjkl.R;

import java.util.List;

public class ImageAdmAdapter extends BaseRecylerAdapter<ImageEntity> {
    private Context context;
    private IL1Iii_2 onClick;

    public ImageAdmAdapter(Context context, List<ImageEntity> mDatas, int layoutId,IL1Iii_2 onClick) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.onClick=onClick;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Same load options are rebuilt per bound row; the error drawable is used for both
        // placeholder-style slots.
        Lu4e281u4e281u4e28I options = new Lu4e281u4e281u4e28I().I1I()
                .iI1i丨I(R.drawable.ic_base_error)
                .L丨1丨1丨I(R.drawable.ic_base_error)
                .I1L丨11L(Iu4e28iL.HIGH)
                .iI丨LLL1(ILL.IL1Iii);

        holder.setImageByUrlHasTag(context,R.id.iv_image,mDatas.get(position).getPath(),options);

        holder.setText(R.id.tv_name,mDatas.get(position).getName());
        holder.setText(R.id.tv_size,mDatas.get(position).getSize());
        // Listener is reassigned on each bind so a recycled view reports its current position.
        holder.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed here and simply ignores the tap.
                if(onClick!=null){
                    onClick.baseOnClick(v,position,mDatas.get(position));
                }
            }
        });
    }
}
