/*
 * Receives the start for a page, the Portofolio with an Integer status, or a failure message with
 * its exception.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.portofolio.Portofolio;

public interface PortofolioCallback {

    void onPortofolioStart(Integer page);
    void onPortofolioComplete(Portofolio model, Integer status);
    void onPortofolioError(String message, Exception e);

}
