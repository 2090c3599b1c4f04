/*
 * JUnit tests that write vertex files to a temporary folder, build windows and check the drawn
 * image by looking for curve colours among its pixels. They cover per-source curve counts, the
 * title, and an unreadable file. They also cover the redraw on resize, the widening of a zero
 * range, and a string without vertices. The last test checks how a regenerated image is handed to
 * a `GraphicsProcessDriver` image slot.
 */
package Graph2D;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rxvesapi.process.driver.GraphicsProcessDriver;

public class Graph2DWindowTest{

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    File write(String name,String text) throws Exception{
	File f = tmp.newFile(name);
	Files.writeString(f.toPath(),text);
	return f;
    }

    // Whether colour c is in the part of the image from (x0,y0) to (x1,y1).
    static boolean colourIn(BufferedImage img,Color c,int x0,int y0,int x1,int y1){
	for(int x=x0;x<x1;x++){
	    for(int y=y0;y<y1;y++){
		if(img.getRGB(x,y) == c.getRGB()){
		    return true;
		}
	    }
	}
	return false;
    }

    static boolean colourIn(BufferedImage img,Color c){
	return colourIn(img,c,0,0,img.getWidth(),img.getHeight());
    }

    @Test
    public void startPlotsEachFileAndSkipsTheMissingOne() throws Exception{
	// The comment line is skipped and the two blank lines give exactly two curves; in b.csv the
	// header is skipped, leaving one curve.
	File a = write("a.txt","# run 1\n0 0\n1 2\n\n\n2 1\n3 3\n");
	File b = write("b.csv","x,y\n-1,\t5\n4,-2\n");
	String files[] = {a.getPath(),b.getPath(),new File(tmp.getRoot(),"missing.txt").getPath()};
	ProcessDrivenGraph2DWindow w = new ProcessDrivenGraph2DWindow(files,JFrame.EXIT_ON_CLOSE);
	assertEquals("a.txt b.csv missing.txt /" + rg2d.version,w.getTitle());
	assertArrayEquals(new int[]{2,1,0},w.line_N_splitted);
	for(int i=0;i<3;i++){
	    // Three curves in total, so the first three palette colours must each appear.
	    assertTrue(colourIn(w.getImage(),rg2d.colours[i]));
	}
	ProcessDrivenGraph2DWindow empty = new ProcessDrivenGraph2DWindow(new String[0],JFrame.DISPOSE_ON_CLOSE);
	// No sources means no curves, so no curve colour is drawn.
	assertFalse(colourIn(empty.getImage(),rg2d.colours[0]));
	assertEquals(JFrame.DISPOSE_ON_CLOSE,empty.getDefaultCloseOperation());
	w.dispose();
	empty.dispose();
    }

    @Test
    public void urlWindowDrawsItsCurve() throws Exception{
	File a = write("a.txt","0 0\n1 1\n");
	Graph2DWindow w = new Graph2DWindow(new java.net.URL[]{a.toURI().toURL()});
	assertArrayEquals(new int[]{1},w.line_N_splitted);
	assertTrue(colourIn(w.getImage(),rg2d.colours[0]));
	// Resizing the window redraws the graph at its new inner size, on the event thread.
	w.setSize(400,300);
	int width = 400 - w.getInsets().left - w.getInsets().right;
	// The listener runs later on the event thread, so this polls for up to 50 × 100 ms.
	for(int i=0;i<50 && width != w.getImage().getWidth();i++){
	    Thread.sleep(100);
	}
	assertEquals(width,w.getImage().getWidth());
	w.dispose();
    }

    @Test
    public void vertexStringWidensAZeroRangeAndMayHoldNoVertex(){
	ProcessDrivenGraph2DWindow w = new ProcessDrivenGraph2DWindow("5 5\n","point");
	assertEquals("point /" + rg2d.version,w.getTitle());
	// A lone vertex sits in the middle of the plot once its zero ranges are widened.
	BufferedImage img = w.getImage();
	int iw = img.getWidth(), ih = img.getHeight();
	// The lone vertex must fall inside the middle third of the image.
	assertTrue(colourIn(img,rg2d.colours[0],iw / 3,ih / 3,2 * iw / 3,2 * ih / 3));
	w.plotVertexString("no vertex here\n","none");
	// `plotVertexString` does not redraw, so the image is regenerated explicitly.
	w.graphResize();
	assertArrayEquals(new int[]{0},w.line_N_splitted);
	assertFalse(colourIn(w.getImage(),rg2d.colours[0]));
	w.dispose();
    }

    @Test
    public void regeneratedImageFillsTheDriverSlotUntilTheDriverTakesItOver() throws Exception{
	ProcessDrivenGraph2DWindow w = new ProcessDrivenGraph2DWindow("0 0\n1 1\n","sync");
	GraphicsProcessDriver driver = new GraphicsProcessDriver();
	driver.image = new Image[1];
	// On the event thread, so that the resize listener's own regeneration cannot come in between.
	SwingUtilities.invokeAndWait(() -> {
		w.graphicsDriver = driver;
		w.imageID = 0;
		driver.image[0] = w.getImage();
		w.lastImage = w.getImage();
		w.imageSync = true;
		Image first = w.getImage();
		w.setSize(400,300);
		w.graphResize();
		// The test expects a regenerated image to fill the driver slot while that slot still holds
		// `lastImage`.
		assertNotSame(first,w.getImage());
		assertSame(w.getImage(),driver.image[0]);
		Image other = new BufferedImage(1,1,BufferedImage.TYPE_INT_RGB);
		driver.image[0] = other;
		w.graphResize();
		// Once the slot holds another image, the window must leave it alone and clear the driver
		// link and the sync flag.
		assertSame(other,driver.image[0]);
		assertNull(w.graphicsDriver);
		assertFalse(w.imageSync);
	    });
	w.dispose();
    }
}
