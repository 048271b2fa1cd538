package softkeyboard;

import android.content.Context;
import android.view.View;

import com.velrinix.cheeetahkeyboard.android.CustomKeyboard;

import java.util.ArrayList;
import java.util.List;

/** The candidate strip above the keys; it draws nothing while it holds no suggestions. */
public class CandidateView extends View {

    private CustomKeyboard service;

    private final List<String> suggestions = new ArrayList<>();

    public CandidateView(Context context) {
        super(context);
    }

    public void setService(CustomKeyboard service) {
        this.service = service;
    }

    public void clear() {
        suggestions.clear();
        invalidate();
    }
}
