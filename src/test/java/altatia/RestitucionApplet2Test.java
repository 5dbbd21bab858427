/*
 * Drives the applet the way javaws would: a stub supplies only WIDTH and HEIGHT, init runs, and
 * the applet is shown in a null-layout frame. Buttons, slider and focus changes are simulated by
 * calling the registered listeners directly instead of through real clicks. While the animation
 * thread runs, the tests read canvas fields such as t, yB, vA and the scales, using sleeps or
 * settledTime to wait. Each test gets a fresh applet and frame, and teardown stops the thread and
 * disposes the frame.
 */
package altatia;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The applet as javaws joins it: WIDTH and HEIGHT as parameters, then init, shown in a frame. */
public class RestitucionApplet2Test {
  RestitucionApplet2 applet;
  Frame frame;

  @Before
  public void start() throws Exception {
    applet=new RestitucionApplet2();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String name) {
        // Any other parameter name gets null.
        return name.equals("WIDTH") ? "700" : name.equals("HEIGHT") ? "450" : null;
      }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    applet.init();
    frame=new Frame();
    // A null layout leaves the applet at the bounds it already has, so the 700 by 450 checked
    // later is the applet's own size, not one set by a layout manager.
    frame.setLayout(null);
    frame.add(applet);
    frame.setSize(700, 450);
    frame.setVisible(true);
  }

  @After
  public void stop() {
    // The interrupt ends Hilo's run loop whether it is waiting while paused or sleeping between
    // steps, so mover is not called after the frame is gone.
    applet.hilo.interrupt();
    frame.dispose();
  }

  void press(Button b) {
    // Only the first registered listener is called, with the button as the event source; the
    // listener picks the handler by comparing that source with the button fields.
    b.getActionListeners()[0].actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
  }

  void moveSlider(int value) {
    applet.sbAltura.setValue(value);
    // setValue fires no adjustment event, so the listener is called by hand with the value read
    // back after setValue, already held within the scrollbar's range.
    applet.sbAltura.getAdjustmentListeners()[0].adjustmentValueChanged(new AdjustmentEvent(applet.sbAltura,
        AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, applet.sbAltura.getValue()));
  }

  /** Waits until the simulated time stops changing and returns it. */
  double settledTime() throws InterruptedException {
    double before;
    do {
      // Samples t every 200 ms until two samples match, which happens once the thread is paused or
      // has stopped stepping.
      before=applet.canvas.t;
      Thread.sleep(200);
    } while (applet.canvas.t!=before);
    return before;
  }

  @Test
  public void initSizesAndLaysOutWithDefaultsAndWaits() throws Exception {
    assertEquals(700, applet.getWidth());
    assertEquals(450, applet.getHeight());
    assertEquals("0.9", applet.textCoeficiente.getText());
    assertEquals("3.011", applet.textMasa.getText());
    assertEquals("25", applet.textAltura.getText());
    assertEquals(25, applet.sbAltura.getValue());
    assertTrue(applet.btnEmpieza.isEnabled());
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
    assertTrue(applet.canvas.isShowing());
    Thread.sleep(100);
    // t is still zero after 100 ms because the thread starts paused and waits for Empieza.
    assertEquals(0, applet.canvas.t, 0);
  }

  @Test
  public void sliderSetsHeightFrom10To100ForNextRun() throws Exception {
    moveSlider(200);
    assertEquals("100", applet.textAltura.getText());
    moveSlider(0);
    assertEquals("10", applet.textAltura.getText());
    press(applet.btnEmpieza);
    // A slider value of 10 (cm) becomes an initial height of 0.10, which is in metres.
    assertEquals(0.10, applet.canvas.yIniB, 1e-12);
  }

  @Test
  public void runStopsBySelfWithSmallBodyAtTop() throws Exception {
    applet.textCoeficiente.setText("1");
    applet.textMasa.setText("3");
    press(applet.btnEmpieza);
    assertTrue(applet.btnPausa.isEnabled());
    assertTrue(applet.btnPaso.isEnabled());
    Thread.sleep(500);
    assertTrue(applet.canvas.t>0);
    settledTime();
    assertEquals(1.00, applet.canvas.yB, 0.01);
    assertTrue(applet.canvas.tB>0);

    // e=0.8, mA=10, 50 cm: the small body leaves at 6.09 m/s; the large one at 1.58 m/s lands
    // twice before the small one tops out.
    applet.textCoeficiente.setText("0.8");
    applet.textMasa.setText("10");
    moveSlider(50);
    press(applet.btnEmpieza);
    double escEnergia=applet.canvas.escEnergia;
    settledTime();
    double escalaY=applet.canvas.escalaY;
    // vA after two landings is 1.582 times 0.8 twice, since each landing multiplies the speed by
    // e.
    assertTrue(applet.canvas.vB*escalaY<=applet.canvas.orgYY);
    applet.canvas.paint(applet.canvas.getGraphics()); // as an expose after the bounce
    // A repaint after the bounce must not rescale: both scales keep the values they had before.
    assertEquals(escEnergia, applet.canvas.escEnergia, 0);
    assertEquals(escalaY, applet.canvas.escalaY, 0);
    assertEquals(0.8*0.8*1.582, applet.canvas.vA, 0.001);
  }

  @Test
  public void pauseStopsTimeContinueResumesStepMakesOne() throws Exception {
    press(applet.btnEmpieza);
    Thread.sleep(200);
    press(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    double paused=settledTime();
    assertTrue(paused>0);
    press(applet.btnPaso);
    Thread.sleep(300);
    // A single Paso advances t by exactly one dt and then pauses again.
    assertEquals(paused+applet.canvas.dt, applet.canvas.t, 1e-9);
    press(applet.btnPausa);
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    Thread.sleep(200);
    assertTrue(applet.canvas.t>paused+applet.canvas.dt);
  }

  @Test
  public void coefficientBelowMinimumStartsNoRun() throws Exception {
    applet.textCoeficiente.setText("0.5");
    press(applet.btnEmpieza);
    Thread.sleep(300);
    assertEquals(0, applet.canvas.t, 0);
    // A coefficient below the minimum starts nothing: t stays zero, the text is selected and the
    // focus goes back to the field.
    assertEquals("0.5", applet.textCoeficiente.getSelectedText());
    assertTrue(applet.textCoeficiente.isFocusOwner());
  }

  @Test
  public void leavingNumberFieldWithTextSelectsIt() throws Exception {
    TextField campo=applet.textMasa;
    campo.setText("2.5");
    for (FocusListener l : campo.getFocusListeners()) l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
    assertEquals("", campo.getSelectedText());
    campo.setText("abc");
    for (FocusListener l : campo.getFocusListeners()) l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
    assertEquals("abc", campo.getSelectedText());
    // requestFocus takes effect asynchronously, so the test waits before checking the focus owner.
    Thread.sleep(300);
    assertTrue(campo.isFocusOwner());
  }
}
