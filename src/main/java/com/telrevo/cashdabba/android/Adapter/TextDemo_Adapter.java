/*
 * Shows task step texts, one row per TaskDetailsStepList_Response in a list given to the
 * constructor, and has no click handling.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.TaskDetailsStepList_Response;

import java.util.List;

public class TextDemo_Adapter extends RecyclerView.Adapter {

    /**
     * Kept as the caller's own list, so later changes appear only after the adapter is notified.
     */
    public final List steps;

    public TextDemo_Adapter(List steps) {
        this.steps = steps;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no activity reference.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_text, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public final int getItemCount() {
        return steps.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Each element must be a TaskDetailsStepList_Response, or the cast throws
        // ClassCastException.
        TaskDetailsStepList_Response stepList = (TaskDetailsStepList_Response) steps.get(position);

        viewHolder.step.setText(stepList.getSteps());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView step;

        public ViewHolder(View itemView) {
            super(itemView);

            step = itemView.findViewById(R.id.step);
        }
    }
}
