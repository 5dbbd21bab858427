package altatia;

/**
 * Animation thread: calls the canvas' mover one step of dt after another. putMsg(0) pauses,
 * putMsg(1) makes one step and pauses again, putMsg(2) continues. It starts out paused, until
 * Empieza sends 2.
 */
public class Hilo extends Thread {
  RestitucionApplet2 parent;
  int msg=0; // último mensaje: 0 pausa, 1 paso, 2 continuación

  public Hilo(RestitucionApplet2 p) {
    parent=p;
  }

  // Called from the buttons and from mover on this thread; it only records the message.
  synchronized void putMsg(int m) {
    msg=m;
    notify();
  }

  public void run() {
    try {
      while (true) {
        synchronized (this) {
          while (msg==0) wait(); // en pausa
          // A step sets the message back to 0 before moving, so the next pass waits again.
          if (msg==1) msg=0; // un solo paso
        }
        // Runs outside the lock, so a button's putMsg never waits for a step.
        parent.canvas.mover();
        // 10 ms for each 2.5 ms step: the motion is shown four times slower than real time.
        sleep(10);
      }
    }
    catch (InterruptedException e) {
      // interrupted: the thread ends
    }
  }
}
