// Stand-in for the receipt framework, the host that loads this connector: type only.
package kd.ebg.receipt.business.detail.atomic;

public interface IHisDetail {
}
