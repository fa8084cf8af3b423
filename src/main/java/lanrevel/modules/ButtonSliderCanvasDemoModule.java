/*
 * Lets the user pick shapes, a polygon vertex count and a color level, then animates random
 * drawings in a separate canvas shell. runDemo builds a scrollable form of check boxes, radio
 * buttons and a slider, plus Back and Draw! commands. Draw! reads the form into a new Painter and
 * calls its start loop, which blocks the caller, redrawing the canvas shell about every 100 ms and
 * pumping events until its Stop! command disposes that shell. Each repaint draws each enabled
 * shape once, at random positions, in a random color blended toward gray by the slider level.
 */
package lanrevel.modules;

import java.util.Random;

import org.eclipse.ercp.swt.mobile.CaptionedControl;
import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Slider;

public class ButtonSliderCanvasDemoModule implements DemoModule, SelectionListener {
    private Shell demoShell;
    private ScrolledComposite scrolledComposite;
    private Composite demoComposite;
    
    private Command backCommand;
    private Command drawCommand;
        
    private Button rectButton;
    private Button lineButton;
    private Button circleButton;
    private Button polygonButton;
    
    private Button threeVerticesButton;
    private Button fiveVerticesButton;
    private Button sevenVerticesButton;
    
    private Slider colorSlider;
    
    public String getTitle() {
        return "Button, Slider & Canvas";
    }

    public String getDescription()
    {
        return "Demonstrates the Button, Slider and Canvas (GC) components";
    }

    public void runDemo(Shell parent) {
        demoShell=new Shell(SWT.MAX);
        demoShell.setText("Buttons & Sliders");
        demoShell.setLayout(new FillLayout(SWT.VERTICAL));
        
        // Only vertical scrolling, so the form scrolls when it is taller than the shell.
        scrolledComposite = new ScrolledComposite(demoShell, SWT.V_SCROLL);
        
        demoComposite = new Composite(scrolledComposite, SWT.NONE);
        demoComposite.setLayout(new GridLayout(1,true));
        scrolledComposite.setContent(demoComposite);
                
        backCommand = new Command(demoShell, 7, SWT.NONE);
        backCommand.setText("Back");
        backCommand.addSelectionListener(this);

        drawCommand = new Command(demoShell, 3, SWT.NONE); 
        drawCommand.setText("Draw!");
        drawCommand.addSelectionListener(this);

        
        CaptionedControl shapeCaption=new CaptionedControl(demoComposite, SWT.NONE);
        shapeCaption.setText("Draw Shapes:");
        
        Composite shapeComposite=new Composite(shapeCaption, SWT.NONE);
        shapeComposite.setLayout(new GridLayout(2,true));
        
        // Check boxes are independent, so any mix of shapes, including none, can be chosen; their
        // state is only read when Draw! runs, and widgetSelected ignores their events.
        rectButton=new Button(shapeComposite,SWT.CHECK);
        rectButton.setText("Rect");
        rectButton.addSelectionListener(this);

        lineButton=new Button(shapeComposite,SWT.CHECK);
        lineButton.setText("Line");
        lineButton.addSelectionListener(this);
        
        circleButton=new Button(shapeComposite,SWT.CHECK);
        circleButton.setText("Circle");
        circleButton.addSelectionListener(this);
        
        polygonButton=new Button(shapeComposite,SWT.CHECK);
        polygonButton.setText("Polygon");
        polygonButton.addSelectionListener(this);

        shapeComposite.layout();
                
        CaptionedControl verticesCaption=new CaptionedControl(demoComposite, SWT.NONE);
        verticesCaption.setText("Polygon Vertices:");

        Composite verticesComposite=new Composite(verticesCaption, SWT.NONE);
        verticesComposite.setLayout(new FillLayout(SWT.HORIZONTAL));

        // The three radio buttons share one parent, so SWT keeps at most one of them selected.
        threeVerticesButton=new Button(verticesComposite,SWT.RADIO);
        threeVerticesButton.setText("3");
        threeVerticesButton.addSelectionListener(this);
        
        fiveVerticesButton=new Button(verticesComposite,SWT.RADIO);
        fiveVerticesButton.setText("5");
        fiveVerticesButton.addSelectionListener(this);
        
        sevenVerticesButton=new Button(verticesComposite,SWT.RADIO);
        sevenVerticesButton.setText("7");
        sevenVerticesButton.addSelectionListener(this);
        
        // Preselecting 3 means draw normally finds a selected vertex count.
        threeVerticesButton.setSelection(true);
        
        verticesCaption.layout();
        
        CaptionedControl colorCaption=new CaptionedControl(demoComposite, SWT.NONE);
        colorCaption.setText("Color Level:");
        
        colorSlider=new Slider(colorCaption, SWT.HORIZONTAL);
        // Arguments are selection, minimum, maximum, thumb, increment and page increment, in that
        // order; the selection becomes the Painter's color level percent.
        colorSlider.setValues(100,0,100,5,5,10);
        colorSlider.addSelectionListener(this);
        
        // A ScrolledComposite shows its content at the content's own size, so it is set to the
        // preferred size before layout.
        demoComposite.setSize(demoComposite.computeSize(SWT.DEFAULT,SWT.DEFAULT));
        demoComposite.layout();
        
        demoShell.open();
        demoShell.setActive();
    }

    public void widgetSelected(SelectionEvent e) {
        if (e.widget.equals(backCommand))
            back();
        else if (e.widget.equals(drawCommand))
            draw();
    }

    public void widgetDefaultSelected(SelectionEvent e) {
    }
    
    private void back()
    {
        demoShell.dispose();
        demoShell=null;
    }
    
    private void draw()
    {
        // Each Draw! creates a new Painter with its own canvas shell.
        Painter painter=new Painter(colorSlider.getSelection());
        painter.setPaintStatuses(rectButton.getSelection(),
                lineButton.getSelection(),
                circleButton.getSelection(),
                polygonButton.getSelection()      
        );
        // Stays 0 if no radio button is selected, which yields an empty vertex array.
        int vertices=0;
        if (threeVerticesButton.getSelection())
            vertices=3;
        else if (fiveVerticesButton.getSelection())
            vertices=5;
        else if (sevenVerticesButton.getSelection())
            vertices=7;
        painter.setPolygonVertices(vertices);
		// Blocks here until the canvas shell is disposed.
		painter.start();
    }
    
    /**
     * Owns the canvas shell and its random source; the setters run before start because
     * paintControl reads the flags and vertex count on every redraw.
     */
    private static class Painter implements PaintListener, SelectionListener {
        Random rand;
        int colorLevel;
        boolean paintRect=false;
        boolean paintLine=false;
        boolean paintCircle=false;
        boolean paintPolygon=false;
        int polygonVertices;
        
        Shell shell;
        int width,height;
        
        public Painter(int colorLevel)
        {
            this.colorLevel=colorLevel;
            // NO_BACKGROUND keeps the shell from filling its background before painting, so
            // earlier shapes are not erased on each redraw.
            shell=new Shell(Display.getCurrent(),SWT.NO_BACKGROUND);
            shell.setText("Canvas Drawing");
            shell.setLayout(new FillLayout());
            shell.addPaintListener(this);
            shell.open();
            
            Command stopCommand=new Command(shell, 7, SWT.NONE);
            stopCommand.setText("Stop!");
            stopCommand.addSelectionListener(this);
            
            // The size is read once, right after open, and bounds every drawing; rand.nextInt
            // throws if width or height is 0.
            this.width=shell.getSize().x;
            this.height=shell.getSize().y;
            
            rand=new Random();
        }
        
        public void paintControl(PaintEvent e) {
            Color col=getColor();
            e.gc.setForeground(col);
            e.gc.setBackground(col);
            
            if (paintRect) {
                // Rectangles and circles get a random origin inside the shell and a size of 0 to
                // 49 pixels.
                e.gc.fillRectangle(rand.nextInt(width),rand.nextInt(height),rand.nextInt(50),rand.nextInt(50));
            }
            
            if (paintLine) {
                e.gc.drawLine(rand.nextInt(width),rand.nextInt(height),rand.nextInt(width),rand.nextInt(height));
            }
            
            if (paintCircle) {
                int radius=rand.nextInt(50);
                e.gc.fillOval(rand.nextInt(width),rand.nextInt(height),radius,radius);
            }
            
            if (paintPolygon) {
                e.gc.drawPolygon(getVertices(polygonVertices));
            }
            
            // A new Color is made on every paint, so it is disposed here to release it.
            col.dispose();
        }
        
        public void widgetSelected(SelectionEvent e) {
            // Disposing the shell ends the loop in start.
            shell.dispose();
        }
        
        public void widgetDefaultSelected(SelectionEvent e) {
            // do nothing
        }   
        
        public void start()
        {
			// Each pass dispatches at most one pending event, such as the paint queued by redraw,
			// then sleeps 100 ms, which caps drawing near ten frames per second.
			while (!shell.isDisposed()) {
			    shell.redraw();
			    Display.getCurrent().readAndDispatch();
				try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
			}
        }
        
        // random color, blended toward its gray value by (100 - colorLevel) percent
        private Color getColor() {
            int r=rand.nextInt(256);
            int g=rand.nextInt(256);
            int b=rand.nextInt(256);
            
            // Gray weights red, green and blue at 21, 72 and 7 percent. With colorLevel 40 and
            // r=200, g=100, b=0: gray=(4200+7200)/100=114, grayWeighted=114*60/100=68, so
            // r=80+68=148, g=40+68=108, b=0+68=68. Results stay within 0 to 255 because the two
            // weights sum to 100 percent and integer division rounds down.
            int gray=(21*r+72*g+7*b)/100;
            int grayWeighted=gray*(100-colorLevel)/100;
            
            r=r*colorLevel/100+grayWeighted;
            g=g*colorLevel/100+grayWeighted;
            b=b*colorLevel/100+grayWeighted;
            return new Color(Display.getCurrent(),r,g,b);
        }
        
        private int[] getVertices(int verticeAmount)
        {
            // Holds x,y pairs, so 3 vertices give a 6-element array.
            int vertices[]=new int[verticeAmount*2];
            
            for (int i=0; i<vertices.length; i+=2) {
                vertices[i]=rand.nextInt(width);
                vertices[i+1]=rand.nextInt(height);
            }
            return vertices;
        }
        
        public void setPaintStatuses(boolean rect, boolean line, boolean circle, boolean polygon)
        {
            paintRect=rect;
            paintLine=line;
            paintCircle=circle;
            paintPolygon=polygon;
        }
        
        public void setPolygonVertices(int vertices)
        {
            this.polygonVertices=vertices;
        }
    }
}
