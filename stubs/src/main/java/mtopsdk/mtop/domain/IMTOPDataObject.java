// Stand-in for the mtop gateway SDK's request marker: the gateway turns the fields of an object
// of this type (API_NAME, VERSION, NEED_ECODE, NEED_SESSION and the business fields) into a call.
package mtopsdk.mtop.domain;

import java.io.Serializable;

public interface IMTOPDataObject extends Serializable {
}
