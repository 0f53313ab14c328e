/*
 * RecyclerView adapter that lists body tools from the tools list. Each row shows an icon and a
 * name, tinted with colorAccent when the model's isSelected is true. A click stores the position
 * in the static selectedTool and forwards it to the static toolListener, which ApplyBodyRunnable
 * also calls. Clicking changes no isSelected flag, so the tint follows whatever the models hold.
 */
package app.bodyshape;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import photo.editor.android.photoeditor.R;

public class BodyToolAdapter extends RecyclerView.Adapter {

    public static int selectedTool;
    /**
     * Static, so the last assignment applies to every adapter instance and to ApplyBodyRunnable.
     */
    public static ToolSelectionListener toolListener;
    public boolean pendingSelect;
    public SharedPreferences prefs;
    /**
     * Filled by the caller; getItemCount and binding read it directly.
     */
    public ArrayList<BodyToolModel> tools = new ArrayList<>();
    public Context context;

    public class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public LinearLayout rootLayout;
        public TextView nameView;
        private ColorStateList defaultNameColors;

        public ToolViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.bodytool_adp_root);
            iconView = (ImageView) itemView.findViewById(R.id.iv_bodytool_icn);
            nameView = (TextView) itemView.findViewById(R.id.txt_bodytool_name);
            // Captured before any tint is applied, so unselected rows can restore the layout's own
            // text colors.
            defaultNameColors = nameView.getTextColors();
            itemView.setTag(itemView);

        }

        @Override
        public void onClick(View view) {
            selectedTool = getAdapterPosition();
            // A click rebinds all rows only when this is true; it starts false.
            if (pendingSelect) {
                notifyDataSetChanged();
            }
            if (toolListener != null) {
                toolListener.onToolSelected(selectedTool);
            }


        }


    }

    public BodyToolAdapter(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE; the editor returned by edit() is discarded.
        prefs = this.context.getSharedPreferences("person", 0);
        prefs.edit();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ToolViewHolder tool_holder = (ToolViewHolder) holder;

        tool_holder.iconView.setImageResource(tools.get(position).menuIcon);
        tool_holder.nameView.setText(tools.get(position).menuName);

        Log.e("selection", "" + tools.get(position).isSelected);
        // Both branches are needed because a recycled holder may still carry the tint of another
        // row.
        if (tools.get(position).isSelected) {
            tool_holder.iconView.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            tool_holder.nameView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            tool_holder.iconView.clearColorFilter();
            tool_holder.nameView.setTextColor(tool_holder.defaultNameColors);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.body_row_bodytool_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }
}
