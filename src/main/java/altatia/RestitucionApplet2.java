/*
 * Builds the control panel for a bounce simulation and turns button presses into numbered messages
 * for hilo, which MiCanvas also uses. jbInit lays out the height scrollbar, the mass and
 * coefficient fields and three buttons around a MiCanvas, then starts hilo. Empieza reads the
 * three inputs and passes them to canvas.setNuevo before sending message 2. Pausa sends 0 or 2 by
 * turns, and Paso sends 1. bPausa keeps the Pausa button's label and the next message it sends in
 * step.
 */
package altatia;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class RestitucionApplet2 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Label label1 = new Label();
  TextField textCoeficiente = new TextField();
  Label label2 = new Label();
  TextField textMasa = new TextField();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  Panel bevelPanel5 = new Panel();
  Panel bevelPanel6 = new Panel();
  Panel bevelPanel7 = new Panel();
  Label label3 = new Label();
  TextField textAltura = new TextField();
  Scrollbar sbAltura = new Scrollbar();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo;
  /**
   * When true, the button reads "Pausa" and its next press sends 0. When false, it reads
   * "Continua" and its next press sends 2. Paso sets it false, and Empieza resets it to true.
   */
  boolean bPausa=true; // gestión de botón pausa

  //Inicializar el Applet
  public void init() {
    try {
      // If jbInit throws, for example because parseInt gets a missing WIDTH parameter, the trace
      // is printed and init returns with the interface only partly built.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Inicialización del componente
  private void jbInit() throws Exception {
    //Establecer el tamaño del applet
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho, alto));


    // MiCanvas.mover calls parent.hilo.putMsg, so hilo must be set before any frame is simulated.
    canvas=new MiCanvas(this);
    hilo=new Hilo(this);

    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(borderLayout3);
    bevelPanel4.setBackground(Color.gray);
    bevelPanel4.setLayout(flowLayout3);
    bevelPanel3.setLayout(flowLayout2);
    bevelPanel2.setLayout(flowLayout1);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    label1.setText("Coef. restitución(0.6-1)");
    textCoeficiente.setText("0.9");
    textCoeficiente.setColumns(4);
    label2.setText("Masa grande>1");
    textMasa.setText("3.011");
    textMasa.setColumns(4);
    // control de foco
    ValidaDouble valDouble=new ValidaDouble();
    textCoeficiente.addFocusListener(valDouble);
    textMasa.addFocusListener(valDouble);
    //control de los botones
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setVgap(10);
    bevelPanel5.setLayout(borderLayout2);
    bevelPanel6.setLayout(borderLayout1);
    bevelPanel7.setLayout(flowLayout4);
    label3.setText("Altura (cm)");
    textAltura.setText("25");
    // The field is read-only, so the only way to change it is through
    // sbAltura_adjustmentValueChanged.
    textAltura.setEditable(false);
    textAltura.setColumns(4);
    sbAltura.setValue(25);
    sbAltura.setOrientation(Scrollbar.HORIZONTAL);
    // With the Scrollbar default visible amount of 10, a maximum of 110 lets the value reach 100
    // at most. That makes 10 to 100 cm, matching the 0 to 100 cm axis drawn by MiCanvas.
    sbAltura.setMinimum(10);
    sbAltura.setMaximum(110);
    sbAltura.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        sbAltura_adjustmentValueChanged(e);
      }
    });
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    this.setLayout(borderLayout4);
    this.add(bevelPanel1,  BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel4,  BorderLayout.EAST);
    bevelPanel4.add(btnEmpieza, null);
    bevelPanel4.add(btnPausa, null);
    bevelPanel4.add(btnPaso, null);
    bevelPanel1.add(bevelPanel5,  BorderLayout.WEST);
    bevelPanel5.add(bevelPanel2,  BorderLayout.NORTH);
    bevelPanel2.add(label2, null);
    bevelPanel2.add(textMasa, null);
    bevelPanel5.add(bevelPanel3,  BorderLayout.CENTER);
    bevelPanel3.add(label1, null);
    bevelPanel3.add(textCoeficiente, null);
    bevelPanel1.add(bevelPanel6,  BorderLayout.CENTER);
    bevelPanel6.add(bevelPanel7,  BorderLayout.CENTER);
    bevelPanel7.add(label3, null);
    bevelPanel7.add(textAltura, null);
    bevelPanel6.add(sbAltura,  BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    // Pausa and Paso stay disabled until Empieza has set up a run through setNuevo.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);

    // The thread is started only after every component is created and attached.
    hilo.start();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
      btnPausa.setEnabled(true);
      btnPaso.setEnabled(true);
      btnPausa.setLabel("  Pausa  ");
      bPausa=true;
      // Double.valueOf throws NumberFormatException on text that is not a number. Here that
      // happens after both buttons have already been enabled.
      double coef=Double.valueOf(textCoeficiente.getText()).doubleValue();// coeficiente de restitución
      double masa=Double.valueOf(textMasa.getText()).doubleValue(); // masa de cuerpo grande
      double altura=Double.valueOf(textAltura.getText()).doubleValue(); // altura inicial en cm
      // A coefficient outside 0.6 to 1 keeps focus on the field and does not start a run.
      if (coef<0.6||coef>1) {
        textCoeficiente.requestFocus();
        textCoeficiente.selectAll();
        return;
      }
      // setNuevo divides the height by 100, so the default of 25 becomes 0.25 m. It resets both
      // bodies, the times, the energy and velocity scales and the plotted curve before message 2
      // resumes motion.
      canvas.setNuevo(coef,masa,altura);
      hilo.putMsg(2); // mensaje de continuación

  }

  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa){
      hilo.putMsg(0); // mensaje de pausa
      btnPausa.setLabel("Continua");
      bPausa=false;
    } else{
      btnPausa.setLabel("  Pausa  ");
        hilo.putMsg(2); // mensaje de continuación
        bPausa=true;
    }
  }

  /**
   * After a single step the button reads "Continua", so the next Pausa press sends 2 and resumes
   * the run.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1); // mensaje de paso
    btnPausa.setLabel("Continua");
    bPausa=false;
  }
 // Devuelve información sobre el Applet
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo (España)";
  }

  /**
   * Copies the scrollbar value into the read-only field. Empieza reads that field, so a new height
   * applies only at the next Empieza.
   */
  void sbAltura_adjustmentValueChanged(AdjustmentEvent e) {
    textAltura.setText(String.valueOf(e.getValue()));
  }

}
