/*
 * Opens a graph window, an rg2d subclass, from nothing, command-line strings, one string, URLs, or
 * a vertex string plus title. Apart from the no-argument one, constructors show the frame at
 * 695x604, store their inputs in the inherited filename and line_N_splitted fields, then call
 * init. The URL and vertex-string paths also plot, set the title, call start, then shrink the
 * frame to 695x572 and call graphResize.
 */
package Graph2D;

import java.net.URL;
import java.security.AccessControlException;

public class Graph2DWindow extends rg2d{

    public static void main(String arg[]){
	new Graph2DWindow(arg);
    }

    public Graph2DWindow(){
	super();

	setBounds(0,0,695,604);
	setVisible(true);

	// init runs only if setting the close operation succeeded; a security exception from either
	// call is swallowed, leaving the window shown without init.
	try{
	    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	    this.init(new String[0]);
	}catch(AccessControlException ae){
	    ;
	}catch(SecurityException se){
	}
    }

    public Graph2DWindow(String arg[]){
	super();

	setBounds(0,0,695,604);
	setVisible(true);

	file_N = arg.length;
	filename = new String[file_N];
	for(int i=0;i<file_N;i++){
	    filename[i] = arg[i];
	}

	// Left at all zeros, unlike the single-input constructors, which store 1.
	line_N_splitted = new int[file_N];

	setBounds(0,0,695,572);
	this.init(arg);
	// Only AccessControlException is caught here, so any other SecurityException from setting the
	// close operation escapes the constructor.
	try{
	    setDefaultCloseOperation(HIDE_ON_CLOSE);
	}catch(AccessControlException ae){
	}

    }

    public Graph2DWindow(String arg){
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

    public Graph2DWindow(URL arg[]){
	super();

	setBounds(0,0,695,604);
	setVisible(true);

	file_N = arg.length;
	filename = new String[file_N];
	for(int i=0;i<file_N;i++){
	    filename[i] = arg[i].toString();
	}

	line_N_splitted = new int[file_N];

	// Space-separated URL list for the title; for two URLs a and b the title becomes "a b  /"
	// followed by version, the trailing space plus " /" giving two spaces.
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

    public Graph2DWindow(URL arg){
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

    public Graph2DWindow(String vertexString,String title){
	super();

	setBounds(0,0,695,604);
	setVisible(true);
	// EXIT_ON_CLOSE holds only until the later call succeeds in replacing it with HIDE_ON_CLOSE.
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

}
