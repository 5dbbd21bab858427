package altatia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the Empieza, Pausa and Paso buttons: each press goes to the applet's handler for
 * its button.
 */
public class Accion implements ActionListener {
  RestitucionApplet2 parent;

  public Accion(RestitucionApplet2 p) {
    parent=p;
  }

  public void actionPerformed(ActionEvent e) {
    Object boton=e.getSource();
    // Buttons are compared by identity, and an event from any other source is ignored.
    if (boton==parent.btnEmpieza) parent.btnEmpieza_actionPerformed(e);
    else if (boton==parent.btnPausa) parent.btnPausa_actionPerformed(e);
    else if (boton==parent.btnPaso) parent.btnPaso_actionPerformed(e);
  }
}
