/*
 * Holds one shared placement record for an ad view and its button: position, size and alpha, plus
 * screen size, button name and scene fields. The record is created lazily by getInstance.
 * Coordinate and size setters take text, parse it as a float and truncate toward zero, so "12.9"
 * stores 12 and "-3.7" stores -3. Alpha and screen sizes are set as numbers.
 */
package torsavan.work.com.admodel.InfoBean;

public class AdStyleBean {
    private int x;
    private int y;
    private int width;
    private int height;
    private float alpha = 1.0f;
    private int btn_x;
    private int btn_y;
    private int btn_width;
    private int btn_height;
    private int screenHeight;
    private int screenWidth;
    private float btn_alpha = 1.0f;
    private String btnName;
    /**
     * Defaults are non-null strings, so the scene getters return "" and "0" until set.
     */
    private String sceneName = "";
    private boolean isScale = false;
    /**
     * Kept as text, not a boolean; the default is the string "false".
     */
    private String isCricle = "false";
    private String sceneMeaning = "0";

    public String getIsCricle() {
        return isCricle;
    }

    public void setIsCricle(String isCricle) {
        this.isCricle = isCricle;
    }

    /**
     * volatile lets the double-checked lock below publish a fully built instance to other threads.
     */
    private volatile static AdStyleBean instance;
    public static AdStyleBean getInstance() {
        if (instance == null) {
            synchronized (AdStyleBean.class) {
                if (instance == null) {
                    instance = new AdStyleBean();
                }
            }
        }

        return instance;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getBtnX() {
        return btn_x;
    }

    public int getBtnY() {
        return btn_y;
    }

    public int getBtnWidth() {
        return btn_width;
    }

    public int getBtnHeight() {
        return btn_height;
    }

    public float getBtnAlpha() {
        return btn_alpha;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return  screenWidth;
    }

    public void setX(String x) {
        // Text that is not a number throws NumberFormatException and null throws
        // NullPointerException, leaving the old value; a float beyond the int range is clamped to
        // Integer.MIN_VALUE or MAX_VALUE by the cast.
        this.x = (int)Float.parseFloat(x);
    }

    public void setY(String y) {
        this.y = (int)Float.parseFloat(y);
    }

    //下面是设置，bannner给动态改
    public void setWidth(String width) {
        this.width = (int)Float.parseFloat(width);

    }

    public void setHeight(String height) {
        this.height = (int)Float.parseFloat(height);
    }

    /**
     * No range check; any float is stored as given.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setBtnX(String x) {
        this.btn_x = (int)Float.parseFloat(x);
    }

    public void setBtnY(String y) {
        this.btn_y = (int)Float.parseFloat(y);
    }

    public void setBtnWidth(String width) {
        this.btn_width = (int)Float.parseFloat(width);
    }

    public void setBtnHeight(String height) {
        this.btn_height = (int)Float.parseFloat(height);
    }

    public void setBtnAlpha(float alpha) {
        this.btn_alpha = alpha;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Named setScreenHigh but fills the field read by getScreenHeight.
     */
    public void setScreenHigh(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setBtnName(String name){
        this.btnName = name;
    }

    public String getBtnName(){
        return this.btnName;
    }

    public String getSceneName(){
        return this.sceneName;
    }
    public void  setSceneName(String name){
        this.sceneName = name;
    }
    public void setSceneMeaning(String smeaning){
        this.sceneMeaning = smeaning;
    }
    public String getSceneMeaning(){
        return this.sceneMeaning;
    }

    public void setBtnIsScale(boolean isScale){
        this.isScale = isScale;
    }

    public boolean getBtnIsScale(){
        return  isScale;
    }


}
