/*
 * Gives one screen's views two sets of names: generic ones such as button, image and textView3,
 * and id-style ones such as btnChange and ivWeekNext, both filled by the same constructor. The
 * static bind looks up twenty-three views by id and passes null for the other twenty-six child
 * slots. The constructor then copies each kept view into one or more fields. Because the two sets
 * alias the same objects, a change made through one name, such as visibility or a listener, shows
 * through the other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talroren.patient.R;

import com.talroren.patient.presentation.home.general.view.BatteryLevelView;
import com.talroren.patient.presentation.util.chart.WeekChartView;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDButton;
import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDRecyclerView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class HomeDashboardBinding implements ViewBinding {
    /**
     * The screen's top view, cast in bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BatteryLevelView batteryView;

    @NonNull
    public final PDMaterialButton button;

    @NonNull
    public final PDMaterialButton button2;

    @NonNull
    public final PDButton buttonBattery;

    @NonNull
    public final WeekChartView contributionGraph;

    /**
     * Set from the detailView argument, for which bind passes null, so after bind this field is
     * null; welcomeText, captionText and footerText below are in the same case.
     */
    @NonNull
    public final PDConstraintLayout detailView;

    @NonNull
    public final DotsIndicator dotsIndicator;

    @NonNull
    public final PDSquareImageView image;

    @NonNull
    public final PDSquareImageView image2;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final PDRecyclerView settingsRecycler;

    @NonNull
    public final PDLinearLayout settingsView;

    /**
     * Found under the statusText id; unlike its neighbours, it has no id-style twin field.
     */
    @NonNull
    public final PDTextView statusText;

    @NonNull
    public final PDTextView subtitleText;

    /**
     * textView3, textView4 and textView5 hold the views bind finds under valueText, timeText and
     * dateText, so they are the same objects as the valueText, timeText and dateText fields.
     */
    @NonNull
    public final PDTextView textView3;

    @NonNull
    public final PDTextView textView4;

    @NonNull
    public final PDTextView textView5;

    /**
     * Holds the view found under the unitText id, the same object as unitText.
     */
    @NonNull
    public final PDTextView titleText;

    @NonNull
    public final PDTextView welcomeText;

    @NonNull
    public final PDTextView captionText;

    @NonNull
    public final PDTextView footerText;

    /**
     * The same ViewPager2 as vpTotalPie.
     */
    @NonNull
    public final ViewPager2 transactionPager;

    // The names the My card screen (PatientCardFragment and its observers) reads these views by.
    @NonNull
    public final BatteryLevelView batteryLevel;

    @NonNull
    public final PDMaterialButton btnCreateNewProgram;

    /**
     * btnChange, btnEditPatientLoad and primaryButton all take button2, the one view bind finds
     * under btnChange, so they are three names for one button. For example, a click listener set
     * through btnEditPatientLoad replaces one set earlier through btnChange, since a view keeps
     * only one such listener.
     */
    @NonNull
    public final PDMaterialButton btnChange;

    @NonNull
    public final PDMaterialButton btnEditPatientLoad;

    @NonNull
    public final PDMaterialButton primaryButton;

    @NonNull
    public final PDButton btnShareProgram;

    /**
     * Comes from the container argument, which has no generic field, so this is the only field
     * that reaches that view.
     */
    @NonNull
    public final PDConstraintLayout controlChangeWeight;

    @NonNull
    public final WeekChartView weekChart;

    @NonNull
    public final DotsIndicator pageIndicator;

    /**
     * ivWeekNext and ivWeekPrevious are the same objects as image and image2, found under the
     * matching ids.
     */
    @NonNull
    public final PDSquareImageView ivWeekNext;

    @NonNull
    public final PDSquareImageView ivWeekPrevious;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final PDRecyclerView recyclerView;

    @NonNull
    public final PDLinearLayout scrollContent;

    /**
     * Taken from the labelText argument, which is kept only under this name.
     */
    @NonNull
    public final PDTextView tvLabelNoData;

    @NonNull
    public final PDTextView tvLabelCurrentWeek;

    /**
     * tvWeekNumber and hintText come from textView and textView2, which are kept only under these
     * names.
     */
    @NonNull
    public final PDTextView tvWeekNumber;

    @NonNull
    public final PDTextView hintText;

    @NonNull
    public final PDTextView valueText;

    @NonNull
    public final PDTextView timeText;

    @NonNull
    public final PDTextView dateText;

    /**
     * The same view as titleText, found under the unitText id.
     */
    @NonNull
    public final PDTextView unitText;

    @NonNull
    public final ViewPager2 vpTotalPie;


    public HomeDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull BatteryLevelView batteryView,
                                @NonNull Space bottomSpace, @NonNull PDMaterialButton button,
                                @NonNull PDMaterialButton button2, @NonNull PDButton buttonBattery,
                                @NonNull PDConstraintLayout container, @NonNull ConstraintLayout container2,
                                @NonNull WeekChartView contributionGraph,
                                @NonNull PDConstraintLayout contributionView,
                                @NonNull PDConstraintLayout descriptionContainer,
                                @NonNull PDConstraintLayout detailView, @NonNull PDView detailView2,
                                @NonNull PDView divider, @NonNull DotsIndicator dotsIndicator,
                                @NonNull PDConstraintLayout fixedView, @NonNull Guideline guideline4,
                                @NonNull PDImageView headerImage, @NonNull PDSquareImageView helloImage,
                                @NonNull PDSquareImageView helloImage2, @NonNull PDSquareImageView helloImage3,
                                @NonNull PDSquareImageView helloImage4, @NonNull PDSquareImageView image,
                                @NonNull PDSquareImageView image2, @NonNull CardView infoView,
                                @NonNull CircularProgressIndicator progress, @NonNull PDFrameLayout radiusLayout,
                                @NonNull SwipeRefreshLayout refreshLayout, @NonNull View separator,
                                @NonNull PDRecyclerView settingsRecycler, @NonNull PDLinearLayout settingsView,
                                @NonNull ScrollView spareView, @NonNull PDConstraintLayout stateContainer,
                                @NonNull PDTextView labelText, @NonNull PDTextView statusText,
                                @NonNull PDTextView subtitleText, @NonNull PDTextView textView,
                                @NonNull PDTextView textView2, @NonNull PDTextView textView3,
                                @NonNull PDTextView textView4, @NonNull PDTextView textView5,
                                @NonNull PDTextView titleText, @NonNull PDTextView transactionDate,
                                @NonNull PDTextView transactionHeader, @NonNull PDTextView transactionTime,
                                @NonNull PDTextView welcomeText, @NonNull PDTextView captionText,
                                @NonNull PDTextView footerText, @NonNull StatusBarSizeView statusBar,
                                @NonNull ViewPager2 transactionPager) {
        this.rootView = rootView;
        this.batteryView = batteryView;
        this.button = button;
        this.button2 = button2;
        this.buttonBattery = buttonBattery;
        this.contributionGraph = contributionGraph;
        this.detailView = detailView;
        this.dotsIndicator = dotsIndicator;
        this.image = image;
        this.image2 = image2;
        this.progress = progress;
        this.refreshLayout = refreshLayout;
        this.settingsRecycler = settingsRecycler;
        this.settingsView = settingsView;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.titleText = titleText;
        this.welcomeText = welcomeText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.transactionPager = transactionPager;
        // From here on, each id-style field gets either a view already stored above or an argument
        // with no generic field. The order of these lines does not matter, since each one only
        // copies a reference.
        this.batteryLevel = batteryView;
        this.btnCreateNewProgram = button;
        this.btnChange = button2;
        this.btnEditPatientLoad = button2;
        this.primaryButton = button2;
        this.btnShareProgram = buttonBattery;
        this.controlChangeWeight = container;
        this.weekChart = contributionGraph;
        this.pageIndicator = dotsIndicator;
        this.ivWeekNext = image;
        this.ivWeekPrevious = image2;
        this.loadingIndicator = progress;
        this.swipeRefresh = refreshLayout;
        this.recyclerView = settingsRecycler;
        this.scrollContent = settingsView;
        this.tvLabelNoData = labelText;
        this.tvLabelCurrentWeek = subtitleText;
        this.tvWeekNumber = textView;
        this.hintText = textView2;
        this.valueText = textView3;
        this.timeText = textView4;
        this.dateText = textView5;
        this.unitText = titleText;
        this.vpTotalPie = transactionPager;
    }

    /**
     * Returns the root stored by the constructor, the same view passed to bind.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Finds the card's views by the ids of fragment_patient_card; views the card does not have are
     * passed as null (they are not kept).
     */
    @NonNull
    public static HomeDashboardBinding bind(@NonNull View rootView) {
        // Arguments are positional: counting the root as slot 1, slot 2 gets batteryLevel, slot 5
        // btnChange and slot 50 vpTotalPie, and the nulls hold the places of dropped views. Adding
        // or removing a null therefore shifts every later view into the wrong parameter. A null
        // root throws NullPointerException at the first lookup, and an id missing from the layout
        // yields a null field. A view of the wrong class throws ClassCastException when passed,
        // because findViewById takes its return type from the parameter.
        return new HomeDashboardBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.batteryLevel), null,
                rootView.findViewById(R.id.btnCreateNewProgram), rootView.findViewById(R.id.btnChange),
                rootView.findViewById(R.id.btnShareProgram), rootView.findViewById(R.id.controlChangeWeight), null,
                rootView.findViewById(R.id.weekChart), null, null, null, null, null,
                rootView.findViewById(R.id.pageIndicator), null, null, null, null, null, null, null,
                rootView.findViewById(R.id.ivWeekNext), rootView.findViewById(R.id.ivWeekPrevious), null,
                rootView.findViewById(R.id.loadingIndicator), null, rootView.findViewById(R.id.refreshLayout), null,
                rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.scrollContent), null, null,
                rootView.findViewById(R.id.tvLabelNoData), rootView.findViewById(R.id.statusText),
                rootView.findViewById(R.id.tvLabelCurrentWeek), rootView.findViewById(R.id.tvWeekNumber),
                rootView.findViewById(R.id.hintText), rootView.findViewById(R.id.valueText),
                rootView.findViewById(R.id.timeText), rootView.findViewById(R.id.dateText),
                rootView.findViewById(R.id.unitText), null, null, null, null, null, null, null,
                rootView.findViewById(R.id.vpTotalPie));
    }
}
