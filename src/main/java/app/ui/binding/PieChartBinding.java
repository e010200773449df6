package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talroren.patient.presentation.util.chart.PieChartView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a pie chart item; all five views given are kept.
 */
public final class PieChartBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDSquareImageView imageView;
    @NonNull
    public final PieChartView pieChart;
    @NonNull
    public final PDTextView firstTextView;
    @NonNull
    public final PDTextView secondTextView;

    /**
     * Both text views share a type; argument order decides which becomes firstTextView.
     */
    public PieChartBinding(@NonNull ConstraintLayout root, @NonNull PDSquareImageView imageView, @NonNull PieChartView pieChart, @NonNull PDTextView firstTextView, @NonNull PDTextView secondTextView) {
        this.root = root;
        this.imageView = imageView;
        this.pieChart = pieChart;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
