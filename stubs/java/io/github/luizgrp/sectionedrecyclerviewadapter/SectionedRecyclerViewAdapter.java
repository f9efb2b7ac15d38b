/*
 * STAND-IN for io.github.luizgrp.sectionedrecyclerviewadapter (1.x API), which no registry serves.
 * A RecyclerView adapter that shows each added StatelessSection as its header row followed by its items.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<StatelessSection> sections = new ArrayList<>();

    public void addSection(StatelessSection section) {
        sections.add(section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    @Override
    public int getItemCount() {
        // Every section is counted here, whereas the library skips sections that are set
        // invisible, and its sections may also add footer, loading, failed or empty rows, which
        // this stub never creates.
        int total = 0;
        for (StatelessSection section : sections) {
            total += section.getSectionItemsTotal();
        }
        return total;
    }

    /** View type: section index * 2, plus 1 for item rows. */
    @Override
    public int getItemViewType(int position) {
        int inicio = 0;
        for (int i = 0; i < sections.size(); i++) {
            int total = sections.get(i).getSectionItemsTotal();
            if (position < inicio + total) {
                return i * 2 + (position == inicio ? 0 : 1);
            }
            inicio += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = sections.get(viewType / 2);
        boolean item = viewType % 2 == 1;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(item ? section.getItemResourceId() : section.getHeaderResourceId(), parent, false);
        return item ? section.getItemViewHolder(view) : section.getHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inicio = 0;
        for (StatelessSection section : sections) {
            int total = section.getSectionItemsTotal();
            if (position < inicio + total) {
                if (position == inicio) {
                    section.onBindHeaderViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, position - inicio - 1);
                }
                return;
            }
            inicio += total;
        }
    }
}
