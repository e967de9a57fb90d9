/*
 * Binds a list of colour ints to swatch views in a RecyclerView. The click listener does not hold
 * a sticker; it reads the editor's static selectedStickerView at tap time, so the tint goes to
 * whichever sticker is selected at that moment.
 */
package color.picker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvano.photoeditor.gp.R;
import com.renvano.photoeditor.gp.act.GirlMainActivity;

import java.util.ArrayList;

/**
 * The editor's colour strip: one swatch a colour; a tap tints the selected sticker.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.SwatchHolder> {
    public ArrayList<Integer> colors;
    public Activity activity;

    public ColorAdapter(ArrayList<Integer> colors, Activity activity) {
        this.colors = colors;
        this.activity = activity;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwatchHolder(LayoutInflater.from(activity).inflate(R.layout.listitem_color, parent, false));
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        // Read once per bind. The listener below is replaced on every bind, so a recycled holder
        // never tints with the colour of its previous position.
        final int color = colors.get(position);
        holder.swatch.setBackgroundColor(color);
        holder.swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no sticker selected the tap does nothing.
                if (GirlMainActivity.selectedStickerView != null) {
                    GirlMainActivity.selectedStickerView.setColor(color);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class SwatchHolder extends RecyclerView.ViewHolder {
        public View swatch;

        public SwatchHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.color_swatch);
        }
    }
}
