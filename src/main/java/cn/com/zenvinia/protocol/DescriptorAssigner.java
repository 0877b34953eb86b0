package cn.com.zenvinia.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    	// Stores the built file descriptor; null means no extensions to register.
    	CloudAlert.descriptor = root;
        return null;
    }
}
