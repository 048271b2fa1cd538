/*
 * Shows a list of Language entries in a RecyclerView, inflating one ItemLanguageBinding row per
 * entry with a text label and a checkbox. Binding a row sets the title and makes the checkbox
 * clickable or not from one adapter-wide flag. It then sets the checkbox's checked state from the
 * entry's selected flag and installs a listener that reports the row position, the entry's code
 * and the new checked state. setClickable changes that flag for all rows at once. The list is
 * stored as given, and its elements are cast to Language when bound.
 */
package app.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.ItemLanguageBinding;

public final class LanguageAdapter extends RecyclerView.Adapter {

    private final Context context;

    private final OnLanguageClickListener listener;

    /**
     * A null list is allowed and yields zero items.
     */
    private ArrayList items;

    private boolean clickable;

    public LanguageAdapter(ArrayList list,
                           Context context,
                           OnLanguageClickListener onLanguageClick,
                           boolean clickable) {

        super();

        this.items = list;
        this.context = context;
        this.listener = onLanguageClick;
        this.clickable = clickable;
    }

    public void bindItem(LanguageViewHolder holder, int position) {
        final Language language = (Language) items.get(position);

        holder.getBinding().languageText.setText(language.getTitle());

        holder.getBinding().enableCheckBox.setClickable(clickable);

        // The previous listener of a recycled row is dropped first, so setting the state reports no
        // toggle.
        holder.getBinding().enableCheckBox.setOnCheckedChangeListener(null);
        holder.getBinding().enableCheckBox.setChecked(language.isSelected());

        holder.getBinding().enableCheckBox.setOnCheckedChangeListener((view, isChecked) -> {
            // The position is the one captured at this bind. The Language entry itself is not
            // changed by the toggle; only the listener learns the new state.
            listener.onLanguageClick(position, language.getCode(), isChecked);
        });
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemLanguageBinding binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new LanguageViewHolder(binding);
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
        // Rebinds every row so checkboxes already on screen pick up the new flag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList list = items;

        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LanguageViewHolder) holder, position);
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {

        private final ItemLanguageBinding binding;

        public LanguageViewHolder(ItemLanguageBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public final ItemLanguageBinding getBinding() {
            return binding;
        }
    }

    public interface OnLanguageClickListener {
        void onLanguageClick(int position, String code, boolean isChecked);
    }
}
