package app.modules.chatbot.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.activity.ChatShopByLookActivity;
import com.zalvilix.purpllechatbot.model.chat.OnboardWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop-by-look picker laid over ChatShopByLookActivity: the children of the widget it is given
 * (the categories of the root, or the occasions of the selected category, as is_category says).
 * A pick becomes the screen's selection (a new category also takes its first occasion) and the
 * picker goes back off the stack.
 */
public class ShopByLookOptionsFragment extends Fragment implements AdapterView.OnItemClickListener {

    private List<OnboardWidget> options;
    private boolean isCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OnboardWidget widget = getArguments().getParcelable(getString(R.string.init_widget_key));
        isCategory = getArguments().getBoolean(getString(R.string.is_category));
        options = widget.getChilds();
        List<String> titles = new ArrayList<>();
        for (OnboardWidget option : options) {
            titles.add(option.getTitle());
        }
        ListView list = new ListView(getActivity());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatShopByLookActivity activity = (ChatShopByLookActivity) getActivity();
        OnboardWidget picked = options.get(position);
        if (isCategory) {
            activity.selectedCategory = picked;
            activity.categoryText.setText(picked.getTitle());
            picked = picked.getChilds().get(0);
        }
        activity.selectedOccasion = picked;
        activity.occasionText.setText(picked.getTitle());
        getFragmentManager().popBackStack();
    }
}
