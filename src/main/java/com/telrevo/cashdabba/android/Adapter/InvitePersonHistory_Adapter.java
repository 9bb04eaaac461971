/*
 * Shows the people who joined through an invite as rows of full name and entry date, read from
 * PointListItem_Response entries in the items list. onCreateViewHolder looks up both text views
 * and stores them on the holder. onBindViewHolder then builds the name and formats the date for
 * each row. The inflater and items fields are set from outside before use.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmenex.TextBuilder;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.PointListItem_Response;

import java.util.ArrayList;

public class InvitePersonHistory_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public ArrayList items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.refer_user_item_layout, parent, false);
        ReferUserViewHolder holder = new ReferUserViewHolder(view);
        holder.date = view.findViewById(R.id.date);
        holder.name = view.findViewById(R.id.name);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hold, int position) {
        ReferUserViewHolder holder = (ReferUserViewHolder) hold;
        // Null and empty name parts are treated alike. With first "A" and last "" the row shows
        // "A", and with first null and last "B" it shows "B". With both parts the name is built by
        // TextBuilder from the first name, a space and the last name. With neither part the empty
        // string is set, which clears text left from a recycled row.
        String fullName = "";
        if (((PointListItem_Response) items.get(position)).getFirstName() != null && ((PointListItem_Response) items.get(position)).getFirstName().length() > 0) {
            fullName = ((PointListItem_Response) items.get(position)).getFirstName();
        }
        if (((PointListItem_Response) items.get(position)).getLastName() != null && ((PointListItem_Response) items.get(position)).getLastName().length() > 0) {
            if (fullName.length() > 0) {
                fullName = TextBuilder.of(fullName, " ").append(((PointListItem_Response) items.get(position)).getLastName()).toString();
            } else {
                fullName = ((PointListItem_Response) items.get(position)).getLastName();
            }
        }
        holder.name.setText(fullName);
        // A null entry date clears the date text. Otherwise
        // General_Methods.formatDate formats it.
        if (((PointListItem_Response) items.get(position)).getEntryDate() != null) {
            String date = General_Methods.formatDate(((PointListItem_Response) items.get(position)).getEntryDate());
            holder.date.setText(date);
        } else {
            holder.date.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ReferUserViewHolder extends RecyclerView.ViewHolder {

        public TextView date;
        public TextView name;

        public ReferUserViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
