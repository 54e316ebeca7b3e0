/*
 * Shows a list of LocalLanguage entries as one line of text each, using getLanName(). Tapping a
 * row sends that entry's getLan() code to the listener given at construction. Each holder sets its
 * click handler once, when it is created. The handler reads whichever language was bound last, so
 * recycled rows always report their current entry.
 */
package com.galdarix.smart.manufacture.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdarix.mainlib.bean.LocalLanguage;
import com.galdarix.smart.manufacture.R;

import java.util.List;

public class PopupCountryAdapter extends RecyclerView.Adapter<PopupCountryAdapter.CountryHolder> {
    public interface OnItemClickListener {
        void onItemClick(String countryCode);
    }

    class CountryHolder extends RecyclerView.ViewHolder {
        private final TextView contentView;
        private LocalLanguage language;

        public CountryHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before the first bind, or with a null listener, is ignored.
                    if (language != null && itemClickListener != null) {
                        itemClickListener.onItemClick(language.getLan());
                    }
                }
            });
        }

        public void bind(LocalLanguage language) {
            this.language = language;

            contentView.setText(language.getLanName());
        }
    }

    /**
     * The list is raw, so every element must be a LocalLanguage, or the cast in onBindViewHolder
     * throws ClassCastException.
     */
    private List countries;
    private OnItemClickListener itemClickListener;

    public PopupCountryAdapter(List countries, OnItemClickListener itemClickListener) {
        this.countries = countries;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_popup_country, parent, false);
        return new CountryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CountryHolder holder, int position) {
        holder.bind((LocalLanguage) countries.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return countries == null ? 0 : countries.size();
    }
}
