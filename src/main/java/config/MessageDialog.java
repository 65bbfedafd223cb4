/*
 * Shows a dialog with a red, centered message label, an OK button and optional extra buttons. Any
 * button stores its label in result and disposes the dialog, so after a modal show returns,
 * getResult tells which button was pressed; closing the window instead leaves result null.
 * Construction order matters: jbInit lays out the label and OK button, extra buttons are added to
 * the right of OK, and init then sets the message, packs and centers, so packing sees every
 * button.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;

import install.Context;
import install.Tool;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

public class MessageDialog extends Dialog {
	Panel panel1 = new Panel();
	PaneLayout paneLayout1 = new PaneLayout();
	Panel panel2 = new Panel();
	Panel panel3 = new Panel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	Button btOk = new Button();
	Label lbMessage = new Label();
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * One button per extra title, in the given order; null when there are none.
	 */
	Button[] extraButtons = null; 
private void init(Frame parent, String message)
{
	// Needed so processWindowEvent receives the closing event.
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	
	this.add(panel1, BorderLayout.CENTER);
	lbMessage.setFont(new Font("Dialog", Font.PLAIN, 12));

	if (message != null)
		setMessage(message);	
	this.pack();

	// An applet dialog whose parent is not a MainFrame is centered over the applet; otherwise it
	// is centered over the parent.
	if (!Context.isApplication() && !(parent instanceof MainFrame))
		Tool.centerComponent(Context.getApplet(), this);
	else
		Tool.centerComponent(parent, this);
	setResizable(false);
}
	public MessageDialog( Frame parent
		, String title
		, String[] extraButtonTitles
		, String message)
{
	this(parent, title, true, extraButtonTitles, message);
}
public MessageDialog(Frame parent, String title, boolean modal
	, String[] extraButtonTitles
	, String message)
{
	super(parent, title, modal);

	try 
	{
		jbInit();
	} catch (java.lang.Exception e) 
	{
		System.err.println("MessageDialog:constructor Exception");
	}

	int numExtra = 0;
	// An empty array is treated like null.
	if (extraButtonTitles != null && extraButtonTitles.length != 0)
	{
		numExtra = extraButtonTitles.length;
		extraButtons = new Button[numExtra];
	}
	
	for (int i=0; i<numExtra; i++)
	{
		Button button = new Button(extraButtonTitles[i]);
		button.setName(extraButtonTitles[i]);
		
		// Extra button i goes in column i+1 of row 1, next to OK in column 0. For {"Yes","No"},
		// Yes is in column 1 and No in column 2.
		panel3.add(button, DataCollectionPage.newGridBagConstraints(i+1, 1, 1, 1, 0.0, 0.0
		,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 40, 0));
		button.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				btOk_actionPerformed(e);
			}
		});

		button.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e) 
			{
				btOk_keyPressed(e);
			}
		});
		extraButtons[i] = button;
	}
	init(parent, message);
}
public MessageDialog(Frame parent, String title, String message) 
{
	this(parent, title, message, true);
}
public MessageDialog(Frame parent, String title, String message, boolean modal) 
{
	this(parent, title, modal, null, message);
}
public void setMessage(String message) 
{
	lbMessage.setText(message);
	// Invalidating and validating makes the layout account for the new text length.
	lbMessage.invalidate();
	this.validate();
	this.repaint();
}
/**
 * Stays null until a button is pressed.
 */
String result = null;
public String getResult() 
{
	return result;
}
public Dimension getPreferredSize() 
{
	FontMetrics fontMetrics = lbMessage.getFontMetrics(lbMessage.getFont());
	int lineHeight = fontMetrics.getHeight();
	int textWidth = fontMetrics.stringWidth(lbMessage.getText());
	
	Dimension d = btOk.getPreferredSize();
	Dimension dLabel = lbMessage.getPreferredSize();
	// Width is the widest of the OK button, the text and the label, plus 40. Height is the taller
	// of the line and the label, plus the button, plus six lines. With a line of 15, a label of 20
	// and a button of 25, that gives 20+25+90=135.
	int w0 = Math.max(d.width, Math.max(textWidth, dLabel.width)) + 40;
	int h0 = Math.max(lineHeight, dLabel.height) + d.height + lineHeight*6;
	return new Dimension(w0,h0);
}
void jbInit() throws Exception 
{
	panel1.setLayout(paneLayout1);
	panel3.setLayout(gridBagLayout1);
	btOk.setLabel("OK");
	btOk.addKeyListener(new KeyAdapter()
	{
		public void keyPressed(KeyEvent e) 
		{
			btOk_keyPressed(e);
		}
	});

	btOk.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			btOk_actionPerformed(e);
		}
	});
	lbMessage.setForeground(Color.red);
	lbMessage.setBackground(SystemColor.control);
	lbMessage.setAlignment(Label.CENTER);
	lbMessage.setText("Warning");
	panel2.setLayout(borderLayout1);
	panel2.setBackground(SystemColor.control);
	panel3.setBackground(SystemColor.control);
	panel3.add(btOk, DataCollectionPage.newGridBagConstraints(0, 1, 1, 1, 0.0, 0.0
		,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 40, 0));
	panel3.add(panel2, DataCollectionPage.newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	panel2.add(lbMessage, BorderLayout.CENTER);
	panel1.add(panel2, new PaneConstraints("panel2", "panel2", "Root", 1.0f));
	panel1.add(panel3, new PaneConstraints("panel3", "panel3", "Bottom", 0.35f));
}
protected void processWindowEvent(WindowEvent e) 
{
	// A close from the window frame disposes the dialog without setting result.
	if(e.getID() == WindowEvent.WINDOW_CLOSING)
		cancel();
	super.processWindowEvent(e);		
}
void cancel()
{	
	this.dispose();	
}
void btOk_actionPerformed(ActionEvent e) 
{
	// A Button's action command defaults to its label, so result is "OK" or the extra button's
	// title.
	result = e.getActionCommand();
	cancel();
}
void btOk_keyPressed(KeyEvent e) {
	if ( e.getKeyCode() == KeyEvent.VK_ENTER )
		btOk_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, ((Button)e.getSource()).getLabel()));
}
}
