// Stands in for the collector SDK's large in-app message dialog (not in the tree).
package inappmessage;

public class LargeMessageFragment extends MessageFragment {
    @Override
    InAppMessageView createView(PushData pushData, String bmpPath) {
        return new LargeMessageView(requireContext(), pushData, bmpPath);
    }
}
