/*
 * A WebFragment fixed to one page; its public no-argument constructor lets the framework re-create
 * it.
 */
package co.telnofen.bxsdkdemo.ui.web;

public class XY28FragmentWeb extends WebFragment {

    public XY28FragmentWeb() {
        super("https://m.163.com/");
    }
}
