package altatia;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Two bodies dropped together from the same height; draws a height ruler, energy bars and the
 * small body's velocity against time, double buffered in update.
 */
public class MiCanvas extends Canvas {
  RestitucionApplet2 parent;
  int wAncho, wAlto;
  int cAlto, cAncho;
  int orgX, orgY, orgXX, orgYY;
  double escala, escEnergia, escalaX, escalaY;
  double tA=0, tB=0, t;
  final double dt=0.0025;
  double yIniA=0.250, yIniB=0.250;
  double yA=yIniA, yB=yIniB;
  // energía y velocidad de referencia de las escalas, fijadas al empezar cada tiro
  double eMax=88.200*yIniB, vMax=Math.sqrt(2*9.800);
  double vA, vB;
  double mA=3.500;
  final double mB=1.000;
  double e;
  Polygon polPeque=new Polygon();

  Image imag;
  Graphics gBuffer;
  Dimension dim ;
  public MiCanvas(RestitucionApplet2 p) {
    parent=p;
    setBackground(Color.white);
  }

  void origenEscalas(Graphics g) {
    wAncho=getSize().width;
    wAlto=getSize().height;
    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");
    orgX=5*cAncho;
    orgY=wAlto-cAlto-cAncho;
    // One metre spans orgY-cAlto pixels, so the ruler's 0 to 100 cm labels fill the drawing
    // height.
    escala=(orgY-cAlto)/1.0;
    // Full bar height stands for eMax joules; before the first run that is 88.2*0.25 = 22.05 J.
    escEnergia=(orgY-cAncho)/eMax;
    orgXX=orgX+26*cAncho;
    orgYY=wAlto/2;
    // sqrt(10/49) equals sqrt(2/9.8), about 0.452 s, the fall time from 1 m; the time axis spans
    // twice that, about 0.90 s.
    escalaX=(wAncho-orgXX)/(2*Math.sqrt(10.000/49.000));
    // vMax, at least the impact speed from 1 m (about 4.43 m/s), maps to half the height, so plus
    // and minus that speed fit.
    escalaY=orgYY/vMax;
  }
  // coeficiente de restitución, masa del cuerpo grande, altura inicial en cm
  void setNuevo(double coef, double masa, double altura) {
    e=coef;
    mA=masa;
    double d=altura/100;
    yB=d;
    yA=d;
    yIniB=d;
    yIniA=d;
    vB=0;
    vA=0;
    tB=0;
    tA=0;
    t=0;
    // la escala de energías se ajusta a la mayor de las dos referencias
    eMax=88.200*yIniB;
    if (eMax<(mA*9.800*yIniA)) eMax=mA*9.800*yIniA;
    escEnergia=(orgY-cAncho)/eMax;
    // la escala de velocidades se ajusta a la velocidad con la que sale lanzado el cuerpo pequeño
    vMax=(mA*e*(2+e)-mB)*Math.sqrt(2*9.800*yIniB)/(mB+mA);
    if (vMax<Math.sqrt(2*9.800)) vMax=Math.sqrt(2*9.800);
    escalaY=orgYY/vMax;
    // addPoint keeps appending, so the velocity trace is cleared here.
    polPeque.npoints=0;
    repaint();
  }

  void mover(){
    double v0;

    t+=dt;
    // Each body moves from its own launch time, height and speed; 4.9 is g/2.
    yA=yIniA+vA*(t-tA)-4.9*(t-tA)*(t-tA);
    yB=yIniB+vB*(t-tB)-4.9*(t-tB)*(t-tB);
    if (yA<0&&yB<0){ // colisiona contra el suelo
      v0=Math.sqrt(2*9.800*yIniB);
      // Ground bounce followed by the bodies' collision. With e=1, mA=3 and mB=1 this gives vA=0
      // and vB=2*v0.
      vA=(e*mA-(e*e+e+1)*mB)*v0/(mB+mA);
      vB=(mA*e*(2+e)-mB)*v0/(mB+mA);
      // Zeroing yA here keeps the branch below from also firing in the same step.
      yB=yA=yIniB=yIniA=0;
      tA=tB=t; // partiendo de estas velocidades
    }
    // Only the large body has reached the ground, so it rebounds alone, upward, with its launch
    // speed scaled by e.
    if (yA<0&&yB>0){ // colisiona cuerpo grande
      vA=e*Math.abs(vA);
      yIniA=0;tA=t;
    }
    double v=vB-9.800*(t-tB);
    // Fires on every step while the small body, once launched, is above ground and descending.
    if (v<0&&tB>0&&yB>0) parent.hilo.putMsg(0); // el cuerpo pequeño alcanza su altura máxima
    repaint();
  }

  void dispositivo(Graphics g) {
    String texto;
    int y1;

    g.setColor(Color.black);
    g.drawLine(orgX, 0, orgX, wAlto);
    for (int i=0; i<=100; i+=10) {
      y1=orgY-(int) (i*escala/100);
      g.drawLine(orgX, y1, orgX-cAncho, y1);
      texto=String.valueOf(i);
      g.drawString(texto, orgX-cAncho-g.getFontMetrics().stringWidth(texto), y1+cAlto/2);
      // Minor ticks every 2 cm between the 10 cm labels.
      for (int j=1; j<5; j++) {
        y1=orgY-(int) ((i+2*j)*escala/100);
        g.drawLine(orgX, y1, orgX-cAncho/2, y1);
      }
    }
    g.drawString("cm", orgX+cAncho, cAlto);

    g.setColor(Color.gray);
    g.fillRect(orgX, orgY+1, 6*cAncho, wAlto-orgY);
    g.setColor(Color.red);
    y1=orgY-(int) (yA*escala);
    g.fillOval(orgX+cAncho, y1-cAncho, 2*cAncho, 2*cAncho);
    g.setColor(Color.blue);
    y1=orgY-(int) (yB*escala);
    g.fillOval(orgX+3*cAncho/2, y1-3*cAncho/2, cAncho, cAncho);
    texto=String.valueOf((double)Math.round(t*100)/100);
    g.setColor(Color.black);
    g.drawString("t(s):".concat(texto), orgX+4*cAncho, cAlto);
    g.setColor(Color.red);
    double v=vA-9.800*(t-tA);
    texto=String.valueOf((double)Math.round(mA*10)/10);
    g.drawString("m(kg):".concat(texto), orgX+4*cAncho, 3*cAlto);
    texto=String.valueOf((double)Math.round(v*100)/100);
    g.drawString("v(m/s):".concat(texto), orgX+4*cAncho, 4*cAlto);
    texto=String.valueOf((double)Math.round(yA*100)/100);
    g.drawString("y(m):".concat(texto), orgX+4*cAncho, 5*cAlto);

    g.setColor(Color.blue);
    v=vB-9.800*(t-tB);
    g.drawString("m(kg):1.0", orgX+4*cAncho, 7*cAlto);
    texto=String.valueOf((double)Math.round(v*100)/100);
    g.drawString("v(m/s):".concat(texto), orgX+4*cAncho, 8*cAlto);
    texto=String.valueOf((double)Math.round(yB*100)/100);
    g.drawString("y(m):".concat(texto), orgX+4*cAncho, 9*cAlto);

    // energías
    double energiaA, energiaB;
    // Before the first bounce tB is 0 and the bars show potential energy; afterwards they show
    // kinetic energy at launch speed.
    if (tB>0){
      energiaA=mA*vA*vA/2;
      energiaB=mB*vB*vB/2;
    } else{
      energiaA=mA*9.800*yIniA;
      energiaB=9.800*yIniB;
    }
    g.setColor(Color.red);
    y1=(int)(energiaA*escEnergia);
    g.fillRect(orgX+14*cAncho, orgY-y1, 3*cAncho, y1);
    g.setColor(Color.blue);
    y1=(int)(energiaB*escEnergia);
    g.fillRect(orgX+18*cAncho, orgY-y1, 4*cAncho, y1);
    g.setColor(Color.black);
    g.drawString("energías", orgX+14*cAncho, wAlto-2);
  }

  void grafica(Graphics g){
    int x1, y1;

    g.setColor(Color.black);
    g.drawLine(orgXX, orgYY, wAncho, orgYY);
    g.drawLine(orgXX, 0, orgXX, wAlto);

    String texto;
    for (int i=0; i<=9; i++) {
      x1=orgXX+(int) (i*escalaX/10);
      g.drawLine(x1, orgYY, x1, orgYY+cAncho);
      texto=String.valueOf((double)Math.round(i*10)/100);
      g.drawString(texto, x1-g.getFontMetrics().stringWidth(texto)/2, orgYY+cAlto+cAlto/2);
      x1=orgXX+(int) ((i+0.5)*escalaX/10);
      g.drawLine(x1, orgYY, x1, orgYY+cAncho/2);
    }

    for (int i=-4; i<=4; i++) {
      y1=orgYY-(int) (i*escalaY);
      g.drawLine(orgXX, y1, orgXX-cAncho, y1);
      texto=String.valueOf(i);
      g.drawString(texto, orgXX-g.getFontMetrics().stringWidth(texto)-cAncho, y1+cAlto/4);
      // Stops at 4 so no minor ticks are drawn above the last label.
      if (i==4) break;
      for (int j=1; j<5; j++) {
        y1=orgYY-(int) ((i+(double)j/5)*escalaY);
        g.drawLine(orgXX, y1, orgXX-cAncho/2, y1);
      }
    }

    g.drawString("v(m/s)", orgXX+2*cAncho, cAlto);
    g.drawString("t(s)", wAncho-3*cAncho, orgYY);

    // gráfica de velocidad de B
    x1=orgXX+(int)(t*escalaX);
    double v=vB-9.800*(t-tB);
    y1=orgYY-(int)(v*escalaY);
    // One point is added per update call, so the trace grows with every repaint.
    polPeque.addPoint(x1,y1);
    g.setColor(Color.blue);
    g.drawPolyline(polPeque.xpoints,polPeque.ypoints,polPeque.npoints);
    g.fillOval(x1-2,y1-2,4,4);

  }

  public void paint(Graphics g) {
    // paint draws no graph; the velocity curve appears only through update.
    origenEscalas(g);
    dispositivo(g);
  }

  public void update(Graphics g){ // doble buffer
      Dimension d = getSize();
      // The null test comes first, so dim is never read before it is set.
      if ((gBuffer == null)||(d.width!=dim.width)||(d.height!=dim.height)) {
          dim = d;
          imag = createImage(d.width, d.height);
          gBuffer = imag.getGraphics();
      }
      gBuffer.setColor(getBackground());
      gBuffer.fillRect(0,0,d.width,d.height);
      dispositivo(gBuffer);
      grafica(gBuffer);
      g.drawImage(imag, 0, 0, null);
  }

}
