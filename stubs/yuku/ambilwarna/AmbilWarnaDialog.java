// Stand-in for the ambilwarna colour picker dialog: a real dialog listing a few colours, the given
// one first; picking one hands it to the listener.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;

public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onOk(int color);
    }

    private static final int[] PALETTE = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA};

    private final Context context;
    private final int[] colors = new int[PALETTE.length + 1];
    private final OnAmbilWarnaListener listener;

    public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) {
        this.context = context;
        this.listener = listener;
        colors[0] = color;
        System.arraycopy(PALETTE, 0, colors, 1, PALETTE.length);
    }

    public void show() {
        String[] names = new String[colors.length];
        for (int i = 0; i < colors.length; i++) names[i] = String.format("#%06X", colors[i] & 0xFFFFFF);
        new AlertDialog.Builder(context).setItems(names, (dialog, which) -> listener.onOk(colors[which])).show();
    }
}
