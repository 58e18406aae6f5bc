/*
 * Reruns the area conversion on each text change by calling the converter's convert from
 * onTextChanged; the before and after hooks do nothing.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import nikhil.nixify.satbarautaramaharashtra.Activities.AreaConverter;

public class ConversionTextWatcher implements TextWatcher {
    public final AreaConverter converter;

    public ConversionTextWatcher(AreaConverter areaConverter) {
        converter = areaConverter;
    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i2, int i3) {
        try {
            // Any exception thrown by convert is dropped, so a text change never passes an error
            // out of the watcher.
            converter.convert();
        }catch (Exception ignored){}
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
