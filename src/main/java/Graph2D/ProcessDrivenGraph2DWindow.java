/*
 * Opens an rg2d graph window from the same kinds of input as Graph2DWindow, and can also feed each
 * regenerated image to an external GraphicsProcessDriver. While imageSync is on, imageRegenerated
 * writes the current image into the driver's slot imageID, but only while that slot still holds
 * the image this window last wrote. Any other value in the slot ends the link. As the program
 * entry point, main uses the close policy EXIT_ON_CLOSE.
 */
package Graph2D;

import java.awt.Image;
import java.io.File;
import java.net.URL;
import java.security.AccessControlException;

import rxvesapi.process.driver.GraphicsProcessDriver;

public class ProcessDrivenGraph2DWindow extends rg2d{

    /**
     * Index into graphicsDriver.image; -1 means no slot is linked.
     */
    public int imageID = -1;
    public GraphicsProcessDriver graphicsDriver;
    /**
     * Must be true, with imageID >= 0 and a driver set, for imageRegenerated to push images.
     */
    public boolean imageSync = false;
    /**
     * Last image pushed into the driver's slot, compared by reference to detect that something
     * else replaced it.
     */
    public Image lastImage;
    public int graphID = -1;
    public boolean disposable = true;

    public void setDisposable(boolean arg){
	disposable = arg;
    }

    public boolean isDisposable(){
	return disposable;
    }

    /**
     * Drops the driver and image references but leaves imageSync and imageID set; imageRegenerated
     * still does nothing afterwards because it checks for a null driver.
     */
    public void disposeDriver(){
	graphicsDriver = null;
	lastImage = null;
    }

    public static void main(String arg[]){
	// A single argument naming a directory opens an empty window instead of passing the directory
	// on to init.
	if(1 == arg.length){
	    if(new File(arg[0]).isDirectory()){
		new ProcessDrivenGraph2DWindow(new String[0],EXIT_ON_CLOSE);
		return;
	    }
	}
	new ProcessDrivenGraph2DWindow(arg,EXIT_ON_CLOSE);
    }

    public ProcessDrivenGraph2DWindow(String arg[],int closePolicy){
	super();

	// Unlike the other constructors, this one keeps 720x640 and skips the later resize to 572
	// pixels high.
	setBounds(0,0,720,640);
	setVisible(true);

	try{
	    setDefaultCloseOperation(closePolicy);
	    this.init(arg);
	}catch(AccessControlException ae){
	    ;
	}catch(SecurityException se){
	}
    }

    public ProcessDrivenGraph2DWindow(){
	super();

	setBounds(0,0,695,604);
	setVisible(true);

	try{
	    setDefaultCloseOperation(HIDE_ON_CLOSE);
	    this.init(new String[0]);
	}catch(AccessControlException ae){
	    ;
	}catch(SecurityException se){
	}
    }

    public ProcessDrivenGraph2DWindow(String arg[]){
	super();

	setBounds(0,0,695,604);
	setVisible(true);

	file_N = arg.length;
	filename = new String[file_N];
	for(int i=0;i<file_N;i++){
	    filename[i] = arg[i];
	}

	line_N_splitted = new int[file_N];

	setBounds(0,0,695,572);
	this.init(arg);
	try{
	    setDefaultCloseOperation(HIDE_ON_CLOSE);
	}catch(AccessControlException ae){
	}

    }

    public ProcessDrivenGraph2DWindow(String arg){
	super();

	setBounds(0,0,695,604);
	setVisible(true);

	file_N = 1;
	filename = new String[1];
	filename[0] = arg;

	line_N_splitted = new int[1];
	line_N_splitted[0] = 1;
	setBounds(0,0,695,572);
	this.init(new String[]{arg});

	try{
	    setDefaultCloseOperation(HIDE_ON_CLOSE);
	}catch(AccessControlException ae){
	}

    }

    public ProcessDrivenGraph2DWindow(URL arg[]){
	super();

	setBounds(0,0,695,604);
	setVisible(true);

	file_N = arg.length;
	filename = new String[file_N];
	for(int i=0;i<file_N;i++){
	    filename[i] = arg[i].toString();
	}

	line_N_splitted = new int[file_N];

	String pressedDroppedFiles = "";

	for(int i=0;i<file_N;i++){
	    pressedDroppedFiles = pressedDroppedFiles + arg[i].toString();
	    pressedDroppedFiles = pressedDroppedFiles + " ";
	}

	this.init();
	this.plotFile(arg);
	this.setTitle(pressedDroppedFiles + " /" + version);
	this.start();
	try{
	    setDefaultCloseOperation(HIDE_ON_CLOSE);
	}catch(AccessControlException ae){
	}

	setBounds(0,0,695,572);
	graphResize();
    }

    public ProcessDrivenGraph2DWindow(URL arg){
	super();

	setBounds(0,0,695,604);
	setVisible(true);

	file_N = 1;
	filename = new String[1];
	filename[0] = arg.toString();

	line_N_splitted = new int[1];
	line_N_splitted[0] = 1;

	this.init();
	this.plotFile(arg);
	this.setTitle(arg.toString() + " /" + version);
	this.start();
	try{
	    setDefaultCloseOperation(HIDE_ON_CLOSE);
        }catch(AccessControlException ae){
	}

	setBounds(0,0,695,572);
	graphResize();
    }

    public ProcessDrivenGraph2DWindow(String vertexString,String title){
	super();

	setBounds(0,0,695,604);
	setVisible(true);
	try{
	    setDefaultCloseOperation(EXIT_ON_CLOSE);
	}catch(AccessControlException ae){
	}

	filename = new String[1];
	filename[0] = title;

	line_N_splitted = new int[1];
	line_N_splitted[0] = 1;

	this.init();
	this.plotVertexString(vertexString,title);
	this.setTitle(title+ " /" + version);
	this.start();

	try{
	    setDefaultCloseOperation(HIDE_ON_CLOSE);
	}catch(AccessControlException ae){
	}

	setBounds(0,0,695,572);
	graphResize();

    }

    @Override
    public void imageRegenerated(){
	if(imageSync && (0 <= imageID) && (null != graphicsDriver)){
	    // An emptied slot, or one holding a different image, is no longer the one this window fed,
	    // so all three link fields are reset and later regenerations are ignored until relinked.
	    if(null != graphicsDriver.image[imageID]){
		if(graphicsDriver.image[imageID] == lastImage){
		    // Pushes the fresh image and records it so the next regeneration can recognise its own
		    // write.
		    graphicsDriver.image[imageID] = getImage();
		    lastImage = getImage();
		}else{
		    imageSync = false;
		    imageID = -1;
		    graphicsDriver = null;
		}
	    }else{
		imageSync = false;
		imageID = -1;
		graphicsDriver = null;
	    }
	}
    }

}
