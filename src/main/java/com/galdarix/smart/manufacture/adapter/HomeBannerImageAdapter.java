/*
 * Binds banner entries to image items in the banner library's adapter. onCreateHolder inflates the
 * item layout through view binding and passes the parent's context on. onBindView hands each bean
 * to its holder. The holder then loads the picture with Glide, cropped to the centre with rounded
 * corners. A bean with a non-empty image string loads the URL built from that string. Otherwise
 * the bean's own drawable is loaded.
 */
package com.galdarix.smart.manufacture.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.mainlib.utils.CommonUtil;
import com.galdarix.smart.manufacture.R;
import com.galdarix.smart.manufacture.databinding.ItemHomeBannerImageBinding;
import com.galdarix.smart.manufacture.entity.HomeBannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeBannerImageAdapter extends BannerAdapter<HomeBannerBean, HomeBannerImageAdapter.BannerImageHolder> {
    public HomeBannerImageAdapter() {
        this(null);
    }

    public HomeBannerImageAdapter(List<HomeBannerBean> data) {
        super(data);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemHomeBannerImageBinding binding = ItemHomeBannerImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The parent's context is kept so the holder can load the placeholder drawable from
        // resources.
        return new BannerImageHolder(binding, parent.getContext());
    }

    @Override
    public void onBindView(BannerImageHolder holder, HomeBannerBean data, int position, int size) {
        holder.bind(data);
    }

    class BannerImageHolder extends RecyclerView.ViewHolder {
        private HomeBannerBean bannerBean;
        private final Context context;
        private final ItemHomeBannerImageBinding binding;

        public BannerImageHolder(ItemHomeBannerImageBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        void bind(HomeBannerBean bannerBean) {
            this.bannerBean = bannerBean;

            // The same options go to the main, thumbnail and error requests, so the placeholder is
            // cropped and rounded like the final image. The 6 dp radius is converted to pixels for
            // the current screen density.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(BannerUtils.dp2px(6)))
                    .placeholder(R.drawable.ic_home_banner);

            // TextUtils.isEmpty also treats null as empty, so a bean without an image string falls
            // back to getDrawable(). The placeholder drawable is shown as the thumbnail while
            // loading and again if the load fails.
            Glide.with(binding.image)
                    .load(TextUtils.isEmpty(bannerBean.getImage()) ? bannerBean.getDrawable() : CommonUtil.getImageUrl(bannerBean.getImage()))
                    .apply(requestOptions)
                    .thumbnail(Glide.with(binding.image).load(context.getResources().getDrawable(R.drawable.ic_home_banner)).apply(requestOptions))
                    .error(Glide.with(binding.image).load(context.getResources().getDrawable(R.drawable.ic_home_banner)).apply(requestOptions))
                .into(binding.image);
        }


    }
}
