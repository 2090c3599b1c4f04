/*
 * Reads 2D vertices from URLs or a string into one shared list of curves, then scales every curve
 * into a fresh image shown on a label that fills the frame. `init(String[])` turns paths into file
 * URLs and hands them to `plotFile`. `plotFile` fills the list through `readCurves` and records
 * each source's curve count, then `start` draws the first image. `plotFile` and `plotVertexString`
 * replace the curves but do not redraw, so `graphResize` must follow them. The resize listener
 * redraws on every resize, and the `synchronized` methods keep reading and drawing from
 * overlapping on the shared list.
 */
package Graph2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The plot frame both graph windows extend: it reads 2D vertices from files, URLs or a string and
 * draws each curve as a polyline into an image that fills the window.
 */
public class rg2d extends JFrame{

    /**
     * Appended to the window title after the file names.
     */
    public static final String version = "1.0";

    // Each curve is a list of {x, y} vertices; the palette is cycled through curve by curve.
    static final Color colours[] = {Color.blue,Color.red,new Color(0,128,0),Color.magenta,Color.orange};

    /**
     * Per plotted source: its URL as text or the given title, and how many curves it gave (0 when
     * it could not be read).
     */
    public int file_N;
    public String filename[];
    public int line_N_splitted[];

    /**
     * Written by the readers and read by `graphResize`, both under the frame's lock.
     */
    ArrayList<ArrayList<double[]>> curves = new ArrayList<ArrayList<double[]>>();
    BufferedImage graphImage;
    JLabel graphLabel = new JLabel();

    public void init(){
	getContentPane().add(graphLabel);
	// Each resize regenerates the image at the new inner size.
	addComponentListener(new ComponentAdapter(){
		public void componentResized(ComponentEvent e){
		    graphResize();
		}
	    });
    }

    public void init(String arg[]){
	init();
	URL url[] = new URL[arg.length];
	String names[] = new String[arg.length];
	for(int i=0;i<arg.length;i++){
	    File f = new File(arg[i]);
	    names[i] = f.getName();
	    try{
		url[i] = f.toURI().toURL();
	    }catch(MalformedURLException me){
	    }
	}
	plotFile(url);
	setTitle(String.join(" ",names) + " /" + version);
	// Draws once; with no inner size yet `graphResize` draws nothing, and the resize listener
	// draws later.
	start();
    }

    public void plotFile(URL arg){
	plotFile(new URL[]{arg});
    }

    public synchronized void plotFile(URL arg[]){
	curves.clear();
	file_N = arg.length;
	filename = new String[file_N];
	line_N_splitted = new int[file_N];
	for(int i=0;i<file_N;i++){
	    filename[i] = String.valueOf(arg[i]);
	    try{
		// On failure the count stays 0 and the remaining sources are still read; a missing file
		// gives 0.
		line_N_splitted[i] = readCurves(new InputStreamReader(arg[i].openStream()));
	    }catch(IOException ie){
		System.err.println("rg2d: cannot read " + filename[i] + ": " + ie);
	    }
	}
    }

    public synchronized void plotVertexString(String vertexString,String title){
	curves.clear();
	file_N = 1;
	filename = new String[]{title};
	try{
	    // The title becomes the only entry of `filename`.
	    line_N_splitted = new int[]{readCurves(new StringReader(vertexString))};
	}catch(IOException ie){
	}
    }

    // Adds the curves read from one source only once it has been read whole, and returns how many.
    int readCurves(Reader in) throws IOException{
	ArrayList<ArrayList<double[]>> read = new ArrayList<ArrayList<double[]>>();
	ArrayList<double[]> curve = new ArrayList<double[]>();
	try(BufferedReader br = new BufferedReader(in)){
	    for(String line = br.readLine();line != null;line = br.readLine()){
		String t = line.trim();
		if(t.isEmpty()){
		    // A blank line ends the curve, and several blank lines in a row still make only one
		    // break.
		    curve = new ArrayList<double[]>();
		    continue;
		}
		// Commas or whitespace both separate, so "-1,\t5" splits into "-1" and "5"; fields after
		// the second are ignored.
		String v[] = t.split("[\\s,]+");
		try{
		    double xy[] = {Double.parseDouble(v[0]),Double.parseDouble(v[1])};
		    // A curve joins the result only when it gets its first vertex, so no empty curve is
		    // kept. Lines that do not give two numbers, such as a header, are skipped without
		    // ending the curve.
		    if(curve.isEmpty()){
			read.add(curve);
		    }
		    curve.add(xy);
		}catch(NumberFormatException | ArrayIndexOutOfBoundsException ne){
		}
	    }
	}
	// Added only after the whole source was read, so a read error adds nothing.
	curves.addAll(read);
	return read.size();
    }

    public void start(){
	graphResize();
    }

    public synchronized void graphResize(){
	Insets in = getInsets();
	int w = getWidth() - in.left - in.right;
	int h = getHeight() - in.top - in.bottom;
	// Keeps the previous image while the frame has no inner area.
	if(w <= 0 || h <= 0){
	    return;
	}
	BufferedImage img = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
	Graphics2D g = img.createGraphics();
	g.setColor(Color.white);
	g.fillRect(0,0,w,h);
	// Margins: 70 pixels on the left for the y labels, 20 above and on the right, and 30 below for
	// the x labels.
	int left = 70, top = 20, pw = w - left - 20, ph = h - top - 30;
	g.setColor(Color.black);
	g.drawRect(left,top,pw,ph);
	double min[] = {Double.MAX_VALUE,Double.MAX_VALUE}, max[] = {-Double.MAX_VALUE,-Double.MAX_VALUE};
	for(ArrayList<double[]> c : curves){
	    for(double xy[] : c){
		for(int k=0;k<2;k++){
		    min[k] = Math.min(min[k],xy[k]);
		    max[k] = Math.max(max[k],xy[k]);
		}
	    }
	}
	if(!curves.isEmpty()){
	    for(int k=0;k<2;k++){
		// Widens a zero range to avoid dividing by zero below: a lone vertex (5,5) gets the range
		// 4..6 and lands at the plot's centre.
		if(min[k] == max[k]){
		    min[k] -= 1;
		    max[k] += 1;
		}
	    }
	    g.drawString(String.valueOf(min[0]),left,top + ph + 15);
	    String s = String.valueOf(max[0]);
	    g.drawString(s,left + pw - g.getFontMetrics().stringWidth(s),top + ph + 15);
	    g.drawString(String.valueOf(min[1]),5,top + ph);
	    g.drawString(String.valueOf(max[1]),5,top + 10);
	}
	for(int i=0;i<curves.size();i++){
	    ArrayList<double[]> c = curves.get(i);
	    int xs[] = new int[c.size()], ys[] = new int[c.size()];
	    for(int j=0;j<c.size();j++){
		xs[j] = left + (int)Math.round((c.get(j)[0] - min[0]) * pw / (max[0] - min[0]));
		// Y is flipped so that larger values sit higher; `min[1]` maps to the bottom edge `top +
		// ph`.
		ys[j] = top + ph - (int)Math.round((c.get(j)[1] - min[1]) * ph / (max[1] - min[1]));
	    }
	    // Colours go by curve index across all sources, so one file with two curves uses both blue
	    // and red.
	    g.setColor(colours[i % colours.length]);
	    g.drawPolyline(xs,ys,c.size());
	    // A polyline of one vertex draws nothing, so a lone vertex shows as a dot.
	    if(1 == c.size()){
		g.fillRect(xs[0] - 1,ys[0] - 1,3,3);
	    }
	}
	g.dispose();
	// Stored before the hook runs, so `getImage` inside `imageRegenerated` returns the new image.
	graphImage = img;
	graphLabel.setIcon(new ImageIcon(img));
	imageRegenerated();
    }

    public BufferedImage getImage(){
	return graphImage;
    }

    /**
     * Empty hook, called at the end of each `graphResize` that drew, with the lock held.
     */
    public void imageRegenerated(){
    }
}
