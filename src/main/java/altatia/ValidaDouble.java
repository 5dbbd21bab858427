package altatia;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus check of a number field: leaving it with text that is not a number brings the focus
 * back with the text selected.
 */
public class ValidaDouble extends FocusAdapter {
  public void focusLost(FocusEvent e) {
    TextField campo=(TextField)e.getSource();
    try {
      // Only a check: the parsed value is discarded, and any number, even a negative one, passes.
      Double.valueOf(campo.getText());
    }
    catch (NumberFormatException ex) {
      campo.requestFocus();
      campo.selectAll();
    }
  }
}
