package unnamed;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;

public class Test extends Dialog{
	// Local Variables
	private boolean invokedStandalone = false;

	// Construct without a frame
	public Test() {
		// The cast picks the Dialog(Frame) constructor, giving a dialog with no owner and no
		// yellow background.
		super((Frame) null);
	}

	//Construct the dialog
	public Test(Frame frame) {

		super(frame);

		setBackground(Color.yellow);

	}


	//Main method
	public static void main(String args[]) {

		Frame f=new Frame("frame");
		Test t= new Test(f);
		// The dialog is shown before it is sized and before its owner frame is shown.
		t.show();
		t.setSize(100,100) ;
		f.setSize(200,200) ;
		f.show(); 
	}
}
