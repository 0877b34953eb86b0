package cn.com.zenvinia.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override // com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
        // CloudStatistics' static block reads getDescriptor() right after this assignment.
        CloudStatistics.descriptor = fileDescriptor;
        // No extensions are declared, so no registry is returned.
        return null;
    }
}
