/*
 * Inflates fragment_analytics into a view kept in a static field, binds it with ButterKnife and,
 * once the host activity exists, starts RouteAnalyticsActivity. The cached view is detached from
 * its old parent before each inflate and dropped in onDestroyView. piechartHandler is a standalone
 * helper that turns parallel value and label collections into a styled MPAndroidChart pie with
 * alternating slice colours and a wide transparent hole.
 */
package ca.elvenix.SmartSchool.analytics;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.analytics.route_analytics.RouteAnalyticsActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsFragment extends Fragment implements OnReloadListener {


    /**
     * Static, so the last inflated view is shared by every instance until onDestroyView clears it.
     * Because of this it must be detached from any old parent first.
     */
    private static View view;


    public AnalyticsFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Detach the cached view from its previous parent before inflating again
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        try {
            view = inflater.inflate(R.layout.fragment_analytics, container, false);
            // Clears any fixed orientation request on the host activity, so the system picks the
            // orientation again.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {
        }
        // Binds this fragment's ButterKnife-annotated members against whatever view the static
        // field holds at this point.
        ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on each onActivityCreated callback, so RouteAnalyticsActivity is started every time
        // this fragment's activity is created; no result is awaited.
        Intent intent = new Intent(getActivity(), RouteAnalyticsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onReload(String key) {

    }

    /**
     * Builds one slice per label and takes slice i's value from Data[i], so Data needs at least
     * Label.size() entries; extra values are ignored. Example: Data {3, 1} with labels [A, B]
     * gives two slices sized 3 and 1.
     */
    public void piechartHandler(PieChart chart, float[] Data, List<String> Label) {

        ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();

        for (int i = 0; i < Label.size(); i++) {
            yVals1.add(new PieEntry(Data[i], (Label.get(i))));
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setDrawIcons(false);
        // Slices are drawn 3dp apart, and a selected slice moves outward by 5dp.
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // MPAndroidChart reuses the colour list by slice index, so with two colours the slices
        // alternate: three slices come out dark orange, white, dark orange.
        int n = 2;
        int[] Colors = new int[n];
        Colors[0] = ContextCompat.getColor(getContext(), R.color.dark_orange);
        Colors[1] = ContextCompat.getColor(getContext(), R.color.white);

        ArrayList<Integer> PieColor = new ArrayList<Integer>();
        int k = 0;
        for (k = 0; k < n; k++) {
            PieColor.add(Colors[k]);
        }

        dataSet.setColors(PieColor);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(getResources().getColor(R.color.black));


        chart.setData(data);
        chart.getDescription().setEnabled(false);

        // Clears any slice highlight left from earlier data.
        chart.highlightValues(null);


        chart.invalidate();
        chart.setTransparentCircleColor(R.drawable.gradient_bg);
        chart.setHoleColor(getResources().getColor(R.color.transparent));
        // The hole takes 70% of the chart radius, leaving a ring of slices around a transparent
        // centre.
        chart.setHoleRadius(70f);
    }
}
