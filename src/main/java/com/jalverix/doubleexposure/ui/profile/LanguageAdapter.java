/*
 * Binds a list of Language items to rows that each show one radio button, checked on bind when the
 * item is the current language. Clicking a row's button passes that Language to the
 * OnLanguageSelectedListener given to the constructor. The adapter keeps no selection state of its
 * own; the checked state set on bind comes only from isLanguageCurent.
 */
package com.jalverix.doubleexposure.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.Language;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    List<Language> languages;
    OnLanguageSelectedListener listener;

    public LanguageAdapter(List<Language> languages, final Context context, final OnLanguageSelectedListener listener) {
        this.listener = listener;
        this.languages = languages;
    }

    private void onLanguageClicked(Language item, View itemView) {
        listener.onLanguageSelected(item);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, final int position) {
        final Language item = languages.get(position);
        holder.radioButton.setText(item.getTitle());

        holder.radioButton.setChecked(item.isLanguageCurent());

        // The click handler is set again on every bind, so a recycled row reports the item at its
        // current position, not one it showed earlier.
        holder.radioButton.setOnClickListener(view -> onLanguageClicked(item, view));
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return languages == null ? 0 : languages.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
        }
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(Language item);
    }
}
