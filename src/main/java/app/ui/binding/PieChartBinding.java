/*
 * Binds the pie stage item: a ConstraintLayout root with a PieChartView, an image and two text
 * views. inflate creates layout_pie_stage_item, finds the four views by id and passes them to the
 * constructor. The constructor stores each view under two final names, a positional one and an
 * id-style one, and both names refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talroren.patient.presentation.util.chart.PieChartView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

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

    // The names the pie page adapter (PieStageAdapter) reads these views by.
    @NonNull
    public final PieChartView pieChartSteps;
    @NonNull
    public final PDTextView tvMessage;
    @NonNull
    public final PDTextView tvStepsValue;
    @NonNull
    public final PDSquareImageView ivTotalSteps;

    /**
     * Every view argument is kept, and each lands in two fields; for example, pieChart fills both
     * pieChart and pieChartSteps, so either name reaches the same chart.
     */
    public PieChartBinding(@NonNull ConstraintLayout root, @NonNull PDSquareImageView imageView, @NonNull PieChartView pieChart, @NonNull PDTextView firstTextView, @NonNull PDTextView secondTextView) {
        this.root = root;
        this.imageView = imageView;
        this.pieChart = pieChart;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.pieChartSteps = pieChart;
        this.tvMessage = firstTextView;
        this.tvStepsValue = secondTextView;
        this.ivTotalSteps = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    /** Inflates layout_pie_stage_item and finds its views by their ids. */
    @NonNull
    public static PieChartBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is not null, LayoutInflater.inflate returns
        // parent itself rather than the new item, so the cast and the lookups below then act on
        // parent.
        View root = inflater.inflate(R.layout.layout_pie_stage_item, parent, attachToParent);
        // The ids go in by position: ivTotalSteps as imageView, pieChartSteps as pieChart,
        // tvMessage as firstTextView and tvStepsValue as secondTextView.
        return new PieChartBinding((ConstraintLayout) root, root.findViewById(R.id.ivTotalSteps),
                root.findViewById(R.id.pieChartSteps), root.findViewById(R.id.tvMessage), root.findViewById(R.id.tvStepsValue));
    }
}
